/*
 * Abstract editor panel that reports settings only while privileges are unsubscribed and drops its
 * privilege state on release. It also caches views looked up by id in a lazily created map, which
 * clearViewCache empties.
 */
package app.editor.contextual;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.CallSuper;

import com.by.butter.camera.entity.Disposable;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PrivilegedLayout extends EditorPanel implements Disposable {

    public PrivilegedLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean getSettings() {
        // True exactly when getPrivilegesSubscribed is false.
        return !getPrivilegesSubscribed();
    }

    @Override
    @CallSuper
    public void release() {
        // Subclasses overriding release must call this, as CallSuper marks, so the stub is dropped
        // and the subscribed flag reset.
        setPrivilegesStub(null);
        setPrivilegesSubscribed(false);
    }

    public HashMap viewCache;

    /**
     * A null result from findViewById is stored too, but because get then returns null, the next
     * call looks the id up again.
     */
    public View getItemId(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Empties the cache so the next lookup uses findViewById again. It does nothing if no lookup
     * has created the map yet.
     */
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
