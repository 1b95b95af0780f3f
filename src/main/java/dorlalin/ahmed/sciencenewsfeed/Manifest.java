/*
 * Holds a single permission name string inside a nested permission class.
 */
package dorlalin.ahmed.sciencenewsfeed;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "dorlalin.ahmed.sciencenewsfeed.permission.C2D_MESSAGE";
    }
}
