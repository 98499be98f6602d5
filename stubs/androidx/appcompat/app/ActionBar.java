/** Stand-in for androidx.appcompat's ActionBar: forwards to the framework action bar of the activity. */
package androidx.appcompat.app;

public class ActionBar {
    final android.app.ActionBar framework;

    ActionBar(android.app.ActionBar framework) {
        this.framework = framework;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        framework.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setTitle(CharSequence title) {
        framework.setTitle(title);
    }

    public void hide() {
        framework.hide();
    }
}
