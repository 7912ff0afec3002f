/*
 * Marks a type whose dark mode can be read and switched through one property.
 */
package app.gesture

interface DarkModeAware {
    var darkMode: Boolean
}
