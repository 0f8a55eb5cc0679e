package unnamed;

import android.os.Build;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import kotlin.jvm.internal.Intrinsics;

public final class AndroidSocketAdapter implements SocketAdapter {
    @Override
    public final boolean matchesSocket(SSLSocket socket) {
        return RenderNodeUtils.matches(socket);
    }

    @Override
    public final boolean isSupported() {
        PlatformHolder platformHolder = PlatformHolder.instance;
        return ListUtils.isAvailable() && Build.VERSION.SDK_INT >= 29;
    }

    @Override
    public final String getSelectedProtocol(SSLSocket socket) {
        String alpnProtocol = RenderNodeHelper.getAlpnProtocol(socket);
        String s = alpnProtocol;
        // An empty negotiated protocol is reported as null, so callers see a single "none" value.
        if (alpnProtocol == null ? true : s.equals("")) {
            return null;
        }
        return s;
    }

    @Override
    public final void configureTls(SSLSocket socket, String hostname, List protocols) throws IOException {
        // Only protocols is null-checked, and that check fails before the socket is touched.
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        try {
            RenderNodeUtils.enableTls(socket);
            SSLParameters sslParameters = socket.getSSLParameters();
            PlatformHolder platformHolder = PlatformHolder.instance;
            RenderNodeHelper.setApplicationProtocols(sslParameters, (String[]) ListUtils.toProtocolList(protocols).toArray(new String[0]));
            socket.setSSLParameters(sslParameters);
        } catch (IllegalArgumentException e) {
            throw new IOException("Android internal error", e);
        }
    }
}
