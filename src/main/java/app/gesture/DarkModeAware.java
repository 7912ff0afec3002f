package app.gesture;

/**
 * Lets a component read and switch its dark mode flag.
 */
public interface DarkModeAware {
    boolean getDarkMode();
    void setDarkMode(boolean darkMode);
}
