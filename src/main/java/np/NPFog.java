package np;

public class NPFog {
    static int[] xorKeys = new int[]{0, 1759, 664, 83, 19, 7, 2, 1, 0, 1, 0};

    // Recovers a masked resource id by XOR-ing every key into it, last key first.
    public static int decode(int encoded) {
        int value = encoded;

        // XOR is order-independent, so the loop direction doesn't matter, and decode(decode(x))
        // returns x.
        for (int i = xorKeys.length - 1; i >= 0; i--) {
            value ^= xorKeys[i];
        }

        return value;
    }
}
