/*
 * One listed app's name, package and icon URL, each defaulting to an empty string.
 */
package app.shared.data;

public class AppItem {
    public String name = "";
    public String packageName = "";
    public String iconUrl = "";
}
