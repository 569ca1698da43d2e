/*
 * Mutable holder for the options of one Glide image load. It holds the source as a plain Object,
 * the target ImageView, placeholder and error images, a target width and height, a load type, an
 * optional bitmap transformation and the disk cache strategy. Both constructors set the source and
 * the target, and the three-argument one also sets the error image. Every other option keeps its
 * default until its setter is called.
 */
package com.example.golden.base;

import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/***
 * glide 加载图片配置
 */
public class GlideBean
{
    // 图片网络地址
    private Object url;
    // 图片imageView
    private ImageView imageView;
    // 加载占位图
    private int placeholderImage = 0;
    // 失败占位图
    private int errorImage = 0;

    /**
     * Width and height both start at 0 and change only through setWidth and setHeigh.
     */
    private int width = 0;
    private int heigh = 0;
    /**
     * Starts at 0. Each value's meaning is decided by whatever reads getLoadImageType.
     */
    private int loadImageType = 0;
    /**
     * Null unless setTransformation is called.
     */
    private BitmapTransformation transformation;
    /**
     * Defaults to DiskCacheStrategy.ALL, which makes Glide cache both the original source data and
     * the transformed resource on disk.
     */
    private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.ALL;

    public GlideBean(Object url, ImageView imageView)
    {
        super();
        this.url = url;
        this.imageView = imageView;
    }

    /**
     * Same as the two-argument constructor but also sets the error image. The placeholder stays at
     * 0.
     */
    public GlideBean(Object url, ImageView imageView, int errorImage)
    {
        super();
        this.url = url;
        this.imageView = imageView;
        this.errorImage = errorImage;
    }

    public DiskCacheStrategy getDiskCacheStrategy()
    {
        return diskCacheStrategy;
    }

    public void setDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy)
    {
        this.diskCacheStrategy = diskCacheStrategy;
    }

    public int getLoadImageType()
    {
        return loadImageType;
    }

    public void setLoadImageType(int loadImageType)
    {
        this.loadImageType = loadImageType;
    }

    public Object getUrl()
    {
        return url;
    }

    public void setUrl(Object url)
    {
        this.url = url;
    }

    public ImageView getImageView()
    {
        return imageView;
    }

    public void setImageView(ImageView imageView)
    {
        this.imageView = imageView;
    }

    public int getPlaceholderImage()
    {
        return placeholderImage;
    }

    public void setPlaceholderImage(int placeholderImage)
    {
        this.placeholderImage = placeholderImage;
    }

    public int getErrorImage()
    {
        return errorImage;
    }

    public void setErrorImage(int errorImage)
    {
        this.errorImage = errorImage;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public int getHeigh()
    {
        return heigh;
    }

    public void setHeigh(int heigh)
    {
        this.heigh = heigh;
    }

    public BitmapTransformation getTransformation()
    {
        return transformation;
    }

    public void setTransformation(BitmapTransformation transformation)
    {
        this.transformation = transformation;
    }

}
