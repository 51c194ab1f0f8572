/*
 * Holds a block of wheel item indices as a first index and a count; the empty constructor gives
 * start 0 and count 0.
 */
package app.wheel;

public class ItemRange
{
    public int count;
    public int start;
    
    public ItemRange() {
        this.start = 0;
        this.count = 0;
    }
    
    public ItemRange(final int start, final int count) {
        this.start = start;
        this.count = count;
    }
}
