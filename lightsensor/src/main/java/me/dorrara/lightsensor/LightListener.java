/*
 * Callback base for light changes whose default handler ignores the event.
 */
package me.dorrara.lightsensor;

public abstract class LightListener {
	    public void onLightLevelChange(LightLevelEvent event) { }
}
