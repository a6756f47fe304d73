/*
 * Models one expandable section made of a title, an expanded flag and ContentBean children, each
 * carrying a single content string that TncDetailAdapter renders. ContentBean is Parcelable so
 * that sections can travel through Intents or saved state, and it writes and reads only that one
 * string.
 */
package com.norlanix.brivevex.eone.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.shbaselib_eone.shutil.SHExpandableGroup;

import java.util.List;

public class TncDetailListBean extends SHExpandableGroup<TncDetailListBean.ContentBean> {

    public TncDetailListBean(String title, List<ContentBean> items, boolean isExpand) {
        super(title, items, isExpand);
    }

    public static class ContentBean implements Parcelable {
        private String content;

        public ContentBean(String content) {
            this.content = content;
        }

        protected ContentBean(Parcel in) {
            // Reads fields in the same order writeToParcel writes them, so adding a field means
            // changing both together.
            content = in.readString();
        }

        /**
         * Used by the framework to rebuild ContentBean instances and arrays from a Parcel.
         */
        public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel in) {
                return new ContentBean(in);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };

        public String getContent() {
            return content;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(content);
        }
    }
}
