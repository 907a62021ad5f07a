// Stand-in for the Unity engine's player, which can't run here: a plain view of one colour
// where the game would draw, and UnitySendMessage, which logs what a game object receives.
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class UnityPlayer extends View {
    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x20, 0x20, 0x40));
    }

    /**
     * Real Unity invokes that game object's method; this only logs.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", gameObject + "." + method + "(" + message + ")");
    }
}
