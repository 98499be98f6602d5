/** Stand-in for WaveLoadingView's shape type: the shapes a WaveLoadingView can draw. */
package t7;

public enum WaveShape {
    CIRCLE
}
