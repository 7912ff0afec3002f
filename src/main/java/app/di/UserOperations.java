package app.di;

/**
 * Callbacks of the user and image repositories.
 */
public interface UserOperations {

    /** An action on the server (follow, like, …) went through. */
    interface ActionCallback {
        void onSuccess();
    }

    /** A stored object changed. */
    interface Callback<T> {
        void onResult(T value);
    }
}
