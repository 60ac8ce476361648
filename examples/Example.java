/**
 * Rotates three gray values left by two bits and prints each resulting pixel in hexadecimal.
 */
public class Example {
    public static void main(String[] args) {
        int[] src = {195, 100, 255};
        int[] pixels = new ImageBitShift(3).doBitShift(src, 2, true, true, 3, 1, 0f, 1f);
        for (int pixel : pixels) {
            System.out.println(Integer.toHexString(pixel));
        }
    }
}
