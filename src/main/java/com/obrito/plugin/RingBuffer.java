/*
 * Stores a fixed number of row buffers, filled one after another, and assembles them into a scaled
 * byte grid. currentIndex starts at -1, so advance has to be called before the first
 * currentBuffer, and going past size throws ArrayIndexOutOfBoundsException.
 */
package com.obrito.plugin;

public final class RingBuffer {
    public final RowBuffer[] buffers;
    public final int rowWidth;

    public final int rowCount;
    public int currentIndex;

    public RingBuffer(int size, int blockSize) {
        buffers = new RowBuffer[size];
        for (int i = 0; i < size; i++) {
            // Each buffer is created with (blockSize + 4) * 17 + 1. For blockSize 2 that is 103,
            // while rowWidth is 34.
            buffers[i] = new RowBuffer((blockSize + 4) * 17 + 1);
        }
        rowWidth = 17 * blockSize;
        rowCount = size;
        currentIndex = -1;
    }

    public void advance() {
        currentIndex++;
    }

    public RowBuffer currentBuffer() {
        return buffers[currentIndex];
    }

    public byte[][] collectBytes(int columnScale, int rowScale) {
        int resultRowCount = rowCount * rowScale;
        int resultRowWidth = rowWidth * columnScale;

        byte[][] result = new byte[resultRowCount][resultRowWidth];
        // each stored row is repeated rowScale times, filled from the bottom up
        for (int i = 0; i < resultRowCount; i++) {
            int mappedIdx = i / rowScale;
            result[resultRowCount - i - 1] = buffers[mappedIdx].getScaled(columnScale);
        }
        return result;
    }

}
