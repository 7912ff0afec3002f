package android.support.v7.app

/**
 * Adds no members of its own, so it behaves exactly as AppCompatActivity.
 */
class ActionBarActivity : AppCompatActivity()
