// Stand-in for the voice assistant panel: speech input and its dialogue service (a device and a server) are not rebuilt here.
package com.oblaro.academiaau.aimybox.components

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.oblaro.academiaau.R

/**
 * Builds its whole panel in code with no layout file, so the only views it has are the ones
 * created in onCreateView.
 */
class AimyboxAssistantFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // The panel starts with the hint text. The padding is in raw pixels rather than dp, so on
        // denser screens it looks smaller.
        val text = TextView(context).apply { setText(R.string.assistant_hint); gravity = Gravity.CENTER; setPadding(32, 32, 32, 32) }
        val mic = ImageView(context).apply {
            setImageResource(android.R.drawable.ic_btn_speak_now)
            contentDescription = getString(R.string.assistant_hint)
            // A tap only replaces the text below the icon with the unavailable message. Later taps
            // set the same text again.
            setOnClickListener { text.setText(R.string.assistant_unavailable) }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(mic)
            addView(text)
        }
    }
}
