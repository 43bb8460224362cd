/*
 * Maps each row of table t_event_logger_data to an object that can also travel between Android
 * components as a Parcel. writeToParcel and the Parcel constructor must keep the same field order
 * (key, action, isCheck, isImportance).
 */
package com.quarilor.db;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "t_event_logger_data")
public class EventLoggerData implements Parcelable {
    @PrimaryKey
    @NonNull
    public String key;

    public String action;

    /**
     * Stored as INTEGER NOT NULL, so it holds 0 unless set.
     */
    public int isCheck = 0;

    /**
     * 是否是重要数据
     */
    public int isImportance = 0;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads fields in this order, so a change here must be made there
        // too.
        dest.writeString(this.key);
        dest.writeString(this.action);
        dest.writeInt(this.isCheck);
        dest.writeInt(this.isImportance);
    }

    public EventLoggerData() {

    }

    public EventLoggerData(Parcel in) {
        this.key = in.readString();
        this.action = in.readString();
        this.isCheck = in.readInt();
        this.isImportance = in.readInt();
    }

    public static final Parcelable.Creator<EventLoggerData> CREATOR = new Parcelable.Creator<EventLoggerData>() {
        @Override
        public EventLoggerData createFromParcel(Parcel source) {
            return new EventLoggerData(source);
        }

        @Override
        public EventLoggerData[] newArray(int size) {
            return new EventLoggerData[size];
        }
    };
}
