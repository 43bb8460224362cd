// Stand-in for a library internal that the library branches of the app's merged classes name
// (the open-measurement SDK's friendly-obstruction details); only the members they use. No job of this app runs them.
package omsdk;

public class ObstructionInfo {
}
