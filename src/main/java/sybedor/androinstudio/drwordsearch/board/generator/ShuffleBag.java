/*
 * Draws without repeats by shrinking a live region: slots 0 to last hold the items not yet drawn,
 * and each draw moves the tail item into the drawn slot before shrinking.
 */
package sybedor.androinstudio.drwordsearch.board.generator;

import java.util.Arrays;
import java.util.Random;

/**
 * Hands out its items in random order without repeating any; returns null once the bag is empty.
 */
public class ShuffleBag<T> {
    private Random random = new Random();
    private Object[] items;
    private int last;

    public ShuffleBag(int count) {
        items = new Integer[count];
        for (int n = 0; n < count; n++) {
            items[n] = n;
        }
        last = count - 1;
    }

    public ShuffleBag(Object[] items) {
        this.items = Arrays.copyOfRange(items, 0, items.length);
        last = items.length - 1;
    }

    public Object next() {
        if (last <= -1) {
            return null;
        } else if (last == 0) {
            last = -1;
            return items[0];
        } else {
            // Example: slots a, b, c with last 2; index 0 returns a, c moves into slot 0, and last
            // becomes 1.
            int index = random.nextInt(last + 1);
            Object result = items[index];
            if (index != last) {
                items[index] = items[last];
            }
            last--;
            return result;
        }
    }
}
