/*
 * Binds the room list's RecyclerView into LiveRoomFragment from the inflated view. unbind clears
 * that field and throws if it is called a second time.
 */
package com.example.golden.ui.fragment.live;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.golden.R;

public class LiveRoomFragment_ViewBinding implements Unbinder {
  private LiveRoomFragment target;

  public LiveRoomFragment_ViewBinding(LiveRoomFragment target, View source) {
    this.target = target;

    // Throws if rv_live_room is missing or is not a RecyclerView.
    target.rvLiveRoom = Utils.findRequiredViewAsType(source, R.id.rv_live_room, "field 'rvLiveRoom'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveRoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLiveRoom = null;
  }
}
