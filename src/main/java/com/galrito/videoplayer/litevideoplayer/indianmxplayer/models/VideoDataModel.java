/*
 * Holds a video's id, path, title and display texts, and writes them to a Parcel so the object can
 * travel in intents. writeToParcel and the Parcel constructor must use the same order: one long,
 * then url, title, duration, size, resolution and extension.
 */
package com.galrito.videoplayer.litevideoplayer.indianmxplayer.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video of the gallery. Duration and size are already display text; it travels between
 * screens as the "videoclass" extra.
 */
public class VideoDataModel implements Parcelable {

    long id;
    String url, title, duration, size, resolution, extension;

    public VideoDataModel(long id, String url, String title, String duration, String size, String resolution, String extension) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.duration = duration;
        this.size = size;
        this.resolution = resolution;
        this.extension = extension;
    }

    protected VideoDataModel(Parcel in) {
        // Reads the values in the order writeToParcel wrote them. Reordering only one side would
        // shift every string into the wrong field.
        this(in.readLong(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return duration;
    }

    public String getSize() {
        return size;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(duration);
        dest.writeString(size);
        dest.writeString(resolution);
        dest.writeString(extension);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * getParcelableExtra uses this to rebuild the object on the receiving side.
     */
    public static final Creator<VideoDataModel> CREATOR = new Creator<VideoDataModel>() {
        @Override
        public VideoDataModel createFromParcel(Parcel in) {
            return new VideoDataModel(in);
        }

        @Override
        public VideoDataModel[] newArray(int size) {
            return new VideoDataModel[size];
        }
    };
}
