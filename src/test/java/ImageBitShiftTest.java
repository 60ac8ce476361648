/*
 * Tests ImageBitShift through its doBitShift results. A helper runs one gray value as a
 * single-pixel image, checks that the output is opaque with equal red, green and blue bytes, and
 * returns that byte. The tests compare shifts, rotations and clamping against worked values.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ImageBitShiftTest {
    private static int gray(int value, int shift, boolean shiftLeft, boolean rotate) {
        int pixel = new ImageBitShift(1).doBitShift(new int[] {value}, shift, shiftLeft, rotate, 1, 1, 0f, 1f)[0];
        assertEquals(0xff000000, pixel & 0xff000000);
        assertEquals(pixel & 255, (pixel >> 8) & 255);
        assertEquals(pixel & 255, (pixel >> 16) & 255);
        return pixel & 255;
    }

    @Test
    public void shiftDropsBitsAndUsesShiftMod8() {
        assertEquals(12, gray(195, 2, true, false));
        assertEquals(48, gray(195, 2, false, false));
        // A shift of 10 gives the same result as a shift of 2, because 10 mod 8 is 2.
        assertEquals(12, gray(195, 10, true, false));
    }

    @Test
    public void rotateWrapsBitsAround() {
        assertEquals(15, gray(195, 2, true, true));
        assertEquals(240, gray(195, 2, false, true));
    }

    @Test
    public void scaleOffsetClampsAndLeavesRestEmpty() {
        int[] pixels = new ImageBitShift(2).doBitShift(new int[] {100, 200, 3}, 0, true, false, 2, 2, -10f, 2f);
        // The fourth pixel has no input value, so it stays 0 with no alpha.
        assertArrayEquals(new int[] {0xffbebebe, 0xffffffff, 0xff000000, 0}, pixels);
    }
}
