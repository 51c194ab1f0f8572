/*
 * Holds a fixed table of three integer resource ids in a public static array.
 */
package app.resource;

public final class ResourceIds {
    public static final int[] RESOURCE_IDS = new int[]{
            2130903347,
            2130903591,
            2130903918,
    };
}
