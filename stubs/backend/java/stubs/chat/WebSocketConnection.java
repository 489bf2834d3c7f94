// Stands in for the chat SDK's messaging service (not available): one server side of a web socket
// (RFC 6455) on a plain java.net.Socket: the opening handshake answer, and text, ping and close frames.
package stubs.chat;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

final class WebSocketConnection {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private static final int OP_CONTINUATION = 0, OP_TEXT = 1, OP_BINARY = 2, OP_CLOSE = 8, OP_PING = 9, OP_PONG = 10;

    private final Socket socket;
    private final DataInputStream in;
    private final OutputStream out;
    private volatile boolean closed;

    WebSocketConnection(Socket socket, InputStream in) throws IOException {
        this.socket = socket;
        this.in = new DataInputStream(in);
        this.out = socket.getOutputStream();
    }

    /** The answer to the client's upgrade request with key {@code key}. */
    void acceptHandshake(String key) throws IOException {
        String accept;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest((key.trim() + GUID).getBytes(StandardCharsets.US_ASCII));
            accept = Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        String response = "HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n";
        synchronized (out) {
            out.write(response.getBytes(StandardCharsets.US_ASCII));
            out.flush();
        }
    }

    /**
     * The next text message (fragments joined); pings are answered on the way. Null when the
     * client closed the socket.
     */
    String readText() throws IOException {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        boolean inText = false;
        while (true) {
            int b0, b1;
            try {
                b0 = in.readUnsignedByte();
                b1 = in.readUnsignedByte();
            } catch (EOFException e) {
                return null;
            }
            boolean fin = (b0 & 0x80) != 0;
            int opcode = b0 & 0x0F;
            // Unmasked client frames are accepted here, whereas RFC 6455 requires a server to
            // close the connection when a client frame is not masked; the RSV bits of b0 are also
            // never checked.
            boolean masked = (b1 & 0x80) != 0;
            long length = b1 & 0x7F;
            if (length == 126) {
                length = in.readUnsignedShort();
            } else if (length == 127) {
                length = in.readLong();
            }
            byte[] mask = new byte[4];
            if (masked) {
                in.readFully(mask);
            }
            byte[] payload = new byte[(int) length];
            in.readFully(payload);
            if (masked) {
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
            }
            // Control frames are not checked for a payload of at most 125 bytes or for being
            // unfragmented, limits that RFC 6455 sets.
            switch (opcode) {
                case OP_PING:
                    writeFrame(OP_PONG, payload);
                    break;
                case OP_PONG:
                    break;
                case OP_CLOSE:
                    if (!closed) {
                        closed = true;
                        writeFrame(OP_CLOSE, payload.length >= 2 ? new byte[]{payload[0], payload[1]} : new byte[0]);
                    }
                    return null;
                case OP_TEXT:
                case OP_BINARY:
                    message.reset();
                    inText = opcode == OP_TEXT;
                    message.write(payload);
                    if (fin) {
                        return inText ? message.toString(StandardCharsets.UTF_8) : readText();
                    }
                    break;
                // A continuation frame with no text or binary frame before it is appended without
                // error, where RFC 6455 has the connection failed.
                case OP_CONTINUATION:
                    message.write(payload);
                    if (fin) {
                        return inText ? message.toString(StandardCharsets.UTF_8) : readText();
                    }
                    break;
                default:
                    throw new IOException("unknown opcode " + opcode);
            }
        }
    }

    void sendText(String text) throws IOException {
        writeFrame(OP_TEXT, text.getBytes(StandardCharsets.UTF_8));
    }

    /** Closes with status 1001 (going away), as a server that drops its connections does. */
    void close() {
        if (!closed) {
            closed = true;
            try {
                writeFrame(OP_CLOSE, new byte[]{(byte) 0x03, (byte) 0xE9});
            } catch (IOException ignored) {
                // the peer is gone already
            }
        }
        try {
            socket.close();
        } catch (IOException ignored) {
            // closing anyway
        }
    }

    boolean isClosed() {
        return closed || socket.isClosed();
    }

    private void writeFrame(int opcode, byte[] payload) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream(payload.length + 10);
        frame.write(0x80 | opcode);
        if (payload.length < 126) {
            frame.write(payload.length);
        } else if (payload.length <= 0xFFFF) {
            frame.write(126);
            frame.write(payload.length >>> 8);
            frame.write(payload.length & 0xFF);
        } else {
            frame.write(127);
            long length = payload.length;
            for (int shift = 56; shift >= 0; shift -= 8) {
                frame.write((int) (length >>> shift) & 0xFF);
            }
        }
        frame.write(payload);
        synchronized (out) {
            out.write(frame.toByteArray());
            out.flush();
        }
    }
}
