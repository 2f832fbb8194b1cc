/**
 * Fixed-point numbers held in an int, with 16 bits after the point, for CLDC 1.0, which has no
 * float.
 */
public class Fixed {
    public static final int ONE = 1 << 16;

    public static int fromInt(int value) {
        return value << 16;
    }

    /** The whole part, rounded down. */
    public static int toInt(int value) {
        return value >> 16;
    }

    public static int mul(int a, int b) {
        return (int) (((long) a * b) >> 16);
    }

    /** A decimal such as "0.7" or "-2.25". */
    public static int parse(String text) {
        boolean negative = text.startsWith("-");
        if (negative) {
            text = text.substring(1);
        }
        int point = text.indexOf('.');
        String whole = point < 0 ? text : text.substring(0, point);
        int value = fromInt(whole.length() == 0 ? 0 : Integer.parseInt(whole));
        if (point >= 0) {
            int scale = 1;
            int fraction = 0;
            for (int i = point + 1; i < text.length() && scale < 100000; i++) {
                fraction = fraction * 10 + (text.charAt(i) - '0');
                scale *= 10;
            }
            value += (int) (((long) fraction << 16) / scale);
        }
        return negative ? -value : value;
    }
}
