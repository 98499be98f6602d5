/*
 * Binder callback object for a sign-in client that also serves as that client's connection
 * callbacks. On connect it asks the client to sign in with itself as the callback. When the
 * connection is suspended it disconnects the client, and on connection failure it passes the
 * result to resultListener. client and resultListener are public mutable fields and must be set
 * before these callbacks fire.
 */
package signin;

import android.content.Context;
import android.os.Handler;

import i5.SignInStubBase;
import d4.ResultListener;
import d5.ClientLooper;
import h5.SignInClient;
import h5.SystemClock;
import q4.ConnectionResult;
import r4.ConnectionCallbacks;
import r4.ConnectionFailedListener;
import t4.ClientSettings;
import v4.Clock;

import java.util.Set;

public final class SignInCallbacksStub extends SignInStubBase implements ConnectionCallbacks, ConnectionFailedListener {
    public static final Clock DEFAULT_SCHEDULER = SystemClock.DEFAULT;
    public final Context context;
    public final Handler handler;
    public final Set scopes;
    public final ClientSettings clientSettings;
    public final Clock scheduler;
    public ResultListener resultListener;
    public SignInClient client;

    public SignInCallbacksStub(Context context, ClientLooper handlerClientLooper, ClientSettings clientSettings) {
        this.context = context;
        // ClientLooper is a Handler subtype, stored here as the handler.
        this.handler = handlerClientLooper;
        this.clientSettings = clientSettings;
        this.scopes = clientSettings.scopes;
        this.scheduler = DEFAULT_SCHEDULER;
        attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
    }
    @Override
    public final void onConnectionSuspended(int cause) {
        client.disconnect();
    }

    @Override
    public final void onConnected() {
        client.signIn(this);
    }
    @Override
    public final void onConnectionFailed(ConnectionResult apiCallback) {
        resultListener.onFailure(apiCallback);
    }
}
