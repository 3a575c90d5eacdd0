// Stand-in for WebRTC's SurfaceTextureHelper (the camera's texture thread); nothing here renders textures.
package org.webrtc;

public class SurfaceTextureHelper {
}
