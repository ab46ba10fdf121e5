package c.i.a;

import android.app.Application;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the client holder that LearnApp calls under a shortened name (its library is not
 * served): it holds the shared OkHttpClient and the application.
 */
public class a_2 {

    private static final a_2 instance = new a_2();

    private OkHttpClient client;
    private Application application;

    public static a_2 i() {
        return instance;
    }

    public void a(OkHttpClient client) {
        this.client = client;
    }

    public void a(Application application) {
        this.application = application;
    }
}
