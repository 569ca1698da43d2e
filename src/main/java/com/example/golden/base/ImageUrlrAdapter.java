/*
 * Shows a list of image URLs loaded with Glide, plus one trailing "add" cell while fewer than
 * maxImgCount images are shown. setImages copies the given list, appends an empty string as the
 * add cell and records that in isAdded; getImages hands the list back without it. A tap on a cell
 * reports its position to the item listener, or Configs.IMAGE_ITEM_ADD for the add cell. A tap on
 * ivDelImage reports the position to the delete callback.
 */
package com.example.golden.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.golden.R;
import com.example.golden.tools.Configs;

import java.util.ArrayList;
import java.util.List;

public class ImageUrlrAdapter extends RecyclerView.Adapter<ImageUrlrAdapter.SelectedPicViewHolder>{

    private OndelCallBack ondelCallBack;
    private List<String> mData;
    private Context mContext;
    private LayoutInflater mInflater;
    private int maxImgCount ;// 最多展示图片数
    private OnRecyclerViewItemClickListener listener;
    private boolean isAdded ;
    private int defImage;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.listener=listener;
    }

    public void setImages(List<String> list){

        // The list is copied so that appending the add cell never changes the caller's list. With
        // maxImgCount 3, a two-item list becomes three entries and isAdded is true. A three-item
        // or longer list is shown as is, with no add cell.
        this.mData = new ArrayList<>(list);
        if(getItemCount()<maxImgCount){//展示的图片不满
            mData.add(new String());
            isAdded = true;
        }
        else{
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    public List<String> getImages(){
        if(isAdded){//减掉添加事件按钮
            // Drops the trailing add cell and returns a new list; without an add cell the backing
            // list itself is returned.
            return new ArrayList<>(mData.subList(0,mData.size()-1));
        }
        return mData;
    }

    public ImageUrlrAdapter(Context context, List<String> list, int maxImgCount,int defImage){
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        this.defImage=defImage;
        mInflater = LayoutInflater.from(context);
        // Must follow the maxImgCount assignment, since setImages compares against it; with
        // maxImgCount still 0 no add cell would be added.
        setImages(list);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.list_item_image,parent,false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, final int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView iv_img;
        private ImageView ivDelImage;
        private int clickPosition;

        public SelectedPicViewHolder(View view) {
            super(view);
            iv_img = view.findViewById(R.id.iv_img);
            ivDelImage = view.findViewById(R.id.ivDelImage);
        }

        public void bind(final int position){
            // The holder is its own click listener and reports clickPosition, which the branch
            // below sets on every bind.
            itemView.setOnClickListener(this);
            String imgUrl=mData.get(position);
            // Only the last cell, and only when isAdded is true, is the add cell; it shows
            // defImage unless that is 0.
            if(isAdded&&position==getItemCount()-1){//未达到最大展示数，添加事件按钮图标
                if (defImage != 0)
                    iv_img.setImageResource(defImage);
                else
                    iv_img.setImageResource(R.drawable.up_add_image);
                ivDelImage.setVisibility(View.GONE);
                clickPosition=Configs.IMAGE_ITEM_ADD;
            }else {
                Glide.with(mContext).load(imgUrl).into(iv_img);
                ivDelImage.setVisibility(View.VISIBLE);
                clickPosition=position;
            }
            // The listener captures this bind's position, and each rebind replaces it; the add
            // cell hides ivDelImage, so delete is only offered on real images.
            ivDelImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ondelCallBack!=null){
                        ondelCallBack.OnDlImageCallback(position);
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            if(listener!=null){
                listener.onItemClick(v,clickPosition);
            }
        }
    }

    public interface OnRecyclerViewItemClickListener{
        void onItemClick(View view,int position);
    }

    // 删除图片回调
    public interface OndelCallBack{
        void OnDlImageCallback(int postition);
    }

    public void setOndelCallBack(OndelCallBack ondelCallBack) {
        this.ondelCallBack = ondelCallBack;
    }
}
