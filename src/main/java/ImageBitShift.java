/**
 * Turns the low byte of each source value into an opaque gray ARGB pixel. doBitShift first shifts
 * or rotates that byte by shift modulo 8 bits, then applies scale and offset and clamps the result
 * to 0..255. All the work happens in one pass, which writes into destPixels; that array is
 * reallocated on every call and returned.
 */
public class ImageBitShift extends Thread {
    private int srcWidth;
    private int secondWidth;
    private int destWidth;
    private int destHeight;
    private int[] destPixels;
    private boolean isColored;

    public ImageBitShift(int srcWidth) {
        this.srcWidth = srcWidth;
    }

    public int[] doBitShift(int[] src, int shift, boolean shiftLeft, boolean rotate, int destWidth, int destHeight, float offset, float scale) {
        this.destWidth = destWidth;
        this.destHeight = destHeight;
        // The array is sized from the destination dimensions but filled by source index, so
        // src.length must not exceed destWidth * destHeight.
        this.destPixels = new int[this.destWidth * this.destHeight];
        // highMasks[n] keeps the top n bits of a byte
        int[] highMasks = new int[9];
        // Shifts of 8 or more wrap around, so a shift of 9 acts like a shift of 1.
        int bits = shift % 8;
        highMasks[0] = 0;
        highMasks[1] = 128;
        highMasks[2] = 192;
        highMasks[3] = 224;
        highMasks[4] = 240;
        highMasks[5] = 248;
        highMasks[6] = 252;
        highMasks[7] = 254;
        highMasks[8] = 255;
        int index;
        int pixel;
        int gray;
        if (!rotate) {
            for(index = 0; index < src.length; ++index) {
                pixel = src[index] & 255;
                if (shiftLeft) {
                    // Bits pushed past bit 7 are dropped by the & 255 below; for example, 200 << 1
                    // = 400, which becomes 144.
                    pixel <<= bits;
                } else {
                    pixel >>= bits;
                }

                // The cast truncates toward zero before the clamping.
                gray = (int)(scale * (pixel & 255) + offset);
                if (gray > 255) {
                    gray = 255;
                }

                if (gray < 0) {
                    gray = 0;
                }

                // The same gray goes into red, green and blue, with full alpha.
                this.destPixels[index] = 0xff000000 | gray + (gray << 16) + (gray << 8);
            }
        } else {
            for(index = 0; index < src.length; ++index) {
                pixel = src[index] & 255;
                if (shiftLeft) {
                    // The top bits wrap around to the bottom; with 129 and bits 1, this gives 258
                    // | 1 = 259, which is masked to 3.
                    pixel = pixel << bits | (highMasks[bits] & pixel) >> 8 - bits;
                } else {
                    // rotating right by n equals rotating left by 8 - n
                    int leftBits = 8 - bits;
                    // When bits is 0, leftBits is 8, the mask keeps the whole byte, and the low
                    // byte stays unchanged.
                    pixel = pixel << leftBits | (highMasks[leftBits] & pixel) >> 8 - leftBits;
                }

                gray = (int)(scale * (pixel & 255) + offset);
                if (gray > 255) {
                    gray = 255;
                }

                if (gray < 0) {
                    gray = 0;
                }

                this.destPixels[index] = 0xff000000 | gray + (gray << 16) + (gray << 8);
            }
        }

        return this.destPixels;
    }
}
