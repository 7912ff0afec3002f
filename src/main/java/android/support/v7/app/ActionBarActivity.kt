/*
 * Exposes AppCompatActivity under this name, adding no members or behavior.
 */
package android.support.v7.app

import androidx.appcompat.app.AppCompatActivity

class ActionBarActivity : AppCompatActivity()
