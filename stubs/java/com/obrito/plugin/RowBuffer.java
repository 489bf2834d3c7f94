// Stand-in for the card-issuer plugin's barcode row buffer (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

/** One row of a barcode's modules (black = 1), widened by a column scale on read. */
public final class RowBuffer {
    private final byte[] row;
    private int position;

    public RowBuffer(int width) { row = new byte[width]; }

    public void set(int x, boolean black) { row[x] = (byte) (black ? 1 : 0); }

    public void addBar(boolean black, int width) { for (int i = 0; i < width; i++) set(position++, black); }

    public byte[] getScaled(int scale) {
        byte[] out = new byte[row.length * scale];
        for (int i = 0; i < out.length; i++) out[i] = row[i / scale];
        return out;
    }
}
