/*
 * Adapts Android's platform SSLSockets API to OkHttp's SocketAdapter, so TLS sockets get session
 * tickets and ALPN negotiation from the platform. OkHttp checks isSupported and matchesSocket
 * first. It then calls configureTlsExtensions before the handshake and getSelectedProtocol after
 * it. Trust-manager lookup and socket-factory matching fall back to the interface's default
 * implementations.
 */
package unnamed;

import android.net.ssl.SSLSockets;
import android.os.Build;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;
import javax.net.ssl.SSLSocket;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.platform.Platform;
import okhttp3.internal.platform.android.SocketAdapter;

public final class AndroidSocketAdapter implements SocketAdapter {
    @Override
    public final boolean matchesSocket(SSLSocket socket) {
        return SSLSockets.isSupportedSocket(socket);
    }

    @Override
    public final boolean isSupported() {
        Platform.Companion platformHolder = Platform.Companion;
        // Both checks must pass, because android.net.ssl.SSLSockets only exists from API 29 (Q);
        // off Android or on older releases the adapter reports itself unsupported.
        return platformHolder.isAndroid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    @Override
    public final String getSelectedProtocol(SSLSocket socket) {
        String alpnProtocol = socket.getApplicationProtocol();
        String s = alpnProtocol;
        // An absent protocol and an empty string both mean nothing was negotiated, so callers get
        // null for either.
        if (alpnProtocol == null ? true : s.equals("")) {
            return null;
        }
        return s;
    }

    @Override
    public final void configureTlsExtensions(SSLSocket socket, String hostname, List protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        try {
            SSLSockets.setUseSessionTickets(socket, true);
            SSLParameters sslParameters = socket.getSSLParameters();
            Platform.Companion platformHolder = Platform.Companion;
            // Platform.alpnProtocolNames turns OkHttp's protocol list into the ALPN name strings.
            // The parameters are read, changed and written back because getSSLParameters hands out
            // a copy, and changing the copy alone has no effect on the socket.
            sslParameters.setApplicationProtocols((String[]) platformHolder.alpnProtocolNames(protocols).toArray(new String[0]));
            socket.setSSLParameters(sslParameters);
        } catch (IllegalArgumentException e) {
            // Kotlin throws IOException unchecked; the interface declares none.
            AndroidSocketAdapter.<RuntimeException>rethrow(new IOException("Android internal error", e));
        }
    }

    /**
     * Throws any Throwable without a throws clause. The cast to T is erased at runtime and the
     * caller picks RuntimeException for T, so a checked IOException leaves configureTlsExtensions
     * unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable t) throws T {
        throw (T) t;
    }

    @Override
    public final X509TrustManager trustManager(SSLSocketFactory sslSocketFactory) {
        return SocketAdapter.DefaultImpls.trustManager(this, sslSocketFactory);
    }

    @Override
    public final boolean matchesSocketFactory(SSLSocketFactory sslSocketFactory) {
        return SocketAdapter.DefaultImpls.matchesSocketFactory(this, sslSocketFactory);
    }
}
