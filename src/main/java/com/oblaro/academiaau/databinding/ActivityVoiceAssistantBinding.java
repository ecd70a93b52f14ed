/*
 * Binds activity_voice_assistant, a LinearLayout with a FrameLayout container and an included
 * toolbar layout. bind finds the container, then finds the include's root and binds it through
 * ModuleToolbarBinding. The included views are therefore reached through includeTB rather than as
 * fields of this class.
 */
package com.oblaro.academiaau.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblaro.academiaau.R;

/**
 * Binding for activity_voice_assistant: the toolbar include and the container of the assistant
 * panel.
 */
public final class ActivityVoiceAssistantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout assistantContainer;

  @NonNull
  public final ModuleToolbarBinding includeTB;

  private ActivityVoiceAssistantBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout assistantContainer, @NonNull ModuleToolbarBinding includeTB) {
    this.rootView = rootView;
    this.assistantContainer = assistantContainer;
    this.includeTB = includeTB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_voice_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceAssistantBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup uses the snake_case id assistant_container, while the Java field spells it
      // assistantContainer.
      id = R.id.assistant_container;
      FrameLayout assistantContainer = ViewBindings.findChildViewById(rootView, id);
      if (assistantContainer == null) {
        break missingId;
      }

      id = R.id.includeTB;
      // The include is looked up as a plain View. The include tag itself must carry the id
      // includeTB for this lookup to succeed.
      View includeTB = ViewBindings.findChildViewById(rootView, id);
      if (includeTB == null) {
        break missingId;
      }
      // This runs only after the null check above, so ModuleToolbarBinding.bind always receives a
      // non-null root.
      ModuleToolbarBinding binding_includeTB = ModuleToolbarBinding.bind(includeTB);

      return new ActivityVoiceAssistantBinding((LinearLayout) rootView, assistantContainer,
          binding_includeTB);
    }
    // If the container or the include is absent, id holds that id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
