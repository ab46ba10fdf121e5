/*
 * Describes a single word or phrase entry with its text, translation, phonetic symbol, example and
 * sound path, and tracks whether the signed-in user has collected it. toggleCollect and
 * checkCollect call a lazily created CollectStorage and report outcomes asynchronously by posting
 * EventMessage objects on the default EventBus, so screens learn results by subscribing rather
 * than from return values. When no user is logged in, those calls post at once without touching
 * storage. Only the text fields, type and time travel through the Parcel.
 */
package com.app.learning.english.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.language.lookup.ApiError;
import app.storage.collect.CollectStorage;
import core.text.serial.ObjectSerializer;

import com.app.learning.english.services.UserManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class Language implements Parcelable {
    private String en;

    private String name;

    private String id;

    private String exampleTrans;

    private String sym;

    private int type;

    private String soundPath;

    private String example;

    private long time;

    /**
     * Posted after a collect or uncollect attempt that reports back; its data map carries "action"
     * and, on the logged-out path, also "error".
     */
    public static final String MSG_COLLECT_DATA_DID = "msg_collect_data_did";

    public static final String MSG_LANGUAGE_ERROR_DID = "msg_lagnugae_error_did";
    /**
     * Posted by checkCollect with null data; receivers read isCollected from the sender.
     */
    public static final String MSG_CHECK_COLLECT_DID = "msg_check_collect_did";

    public String categoryId;

    /**
     * Cached result of the last successful storage call or check; it starts false.
     */
    private boolean isCollected;

    /**
     * Created on first use by collect, unCollect or checkCollect and reused afterwards.
     */
    private CollectStorage collectProvider;

    private void collect() {
        // The logged-out path reports an ApiError in the data map and returns before any storage
        // call, leaving isCollected unchanged.
        if (!UserManager.getInstance().isLoggedIn()) {
            Map<String, Object> data  = new HashMap<>();
            data.put("action", "collect");
            data.put("error", new ApiError());
            EventBus.getDefault().post(new EventMessage(MSG_COLLECT_DATA_DID, this, data));
            return;
        }
        if (collectProvider == null) {
            collectProvider = new CollectStorage();
        }
        collectProvider.collect(id, new CollectStorage.ActionCallback() {
            @Override
            public void onDone(int code) {
                // Only result code 1 counts as collected; any other code leaves the flag as is and
                // posts nothing, so listeners get no reply.
                if (code == 1) {
                    Language.this.isCollected = true;
                    Map<String, Object> data = new HashMap<>();
                    data.put("action", "collect");
                    EventBus.getDefault().post(new EventMessage(MSG_COLLECT_DATA_DID, Language.this, data));
                }
            }
        });
    }

    private void unCollect() {
        if (!UserManager.getInstance().isLoggedIn()) {
            Map<String, Object> data  = new HashMap<>();
            data.put("action", "unCollect");
            data.put("error", new ApiError());
            EventBus.getDefault().post(new EventMessage(MSG_COLLECT_DATA_DID, this, data));
            return;
        }
        if (collectProvider == null) {
            collectProvider = new CollectStorage();
        }
        collectProvider.uncollect(id, new CollectStorage.ActionCallback() {
            @Override
            public void onDone(int code) {
                // For removal the success code is 0, unlike collect, which expects 1.
                if (code == 0) {
                    Language.this.isCollected = false;
                    Map<String, Object> data  = new HashMap<>();
                    data.put("action", "unCollect");
                    EventBus.getDefault().post(new EventMessage(MSG_COLLECT_DATA_DID, Language.this, data));
                }
            }
        });
    }

    public void checkCollect() {
        if (!UserManager.getInstance().isLoggedIn()) {
            EventBus.getDefault().post(new EventMessage(MSG_CHECK_COLLECT_DID, this, null));
            return;
        }
        if (collectProvider == null) {
            collectProvider = new CollectStorage();
        }
        collectProvider.checkCollected(id, new CollectStorage.CheckCallback() {
            @Override
            public void onChecked(boolean isFavourite) {
                // The flag takes whatever storage reports, and then the event is posted, so
                // listeners read the fresh value.
                Language.this.isCollected = isFavourite;
                EventBus.getDefault().post(new EventMessage(MSG_CHECK_COLLECT_DID, Language.this, null));
            }
        });
    }

    public String getEn() {
        return en;
    }

    public void setExampleTrans(String exampleTrans) {
        this.exampleTrans = exampleTrans;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }


    @Override
    public boolean equals(Object obj) {
        // Equality uses id only, so two entries with the same id but different text are equal.
        if (obj instanceof Language)
            return ((Language) obj).id.equals(id);
        return super.equals(obj);
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nine values in a fixed order that the Parcel constructor reads back identically;
        // categoryId, isCollected and the storage are not written, so a rebuilt copy reads as
        // uncollected until checkCollect runs.
        dest.writeString(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.en);
        dest.writeString(this.name);
        dest.writeString(this.soundPath);
        dest.writeString(this.sym);
        dest.writeString(this.example);
        dest.writeString(this.exampleTrans);
        dest.writeLong(this.time);
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public String getExample() {
        return example;
    }

    public String getExampleTrans() {
        return this.exampleTrans;
    }

    public void setSoundPath(String soundPath) {
        this.soundPath = soundPath;
    }

    public String getSoundUrl() {
        // Builds a relative path: soundPath "abc" gives "media/abc.mp3", and a null soundPath
        // yields "media/null.mp3".
        return "media/" + soundPath + ".mp3";
    }

    public void setSym(String sym) {
        this.sym = sym;
    }

    public String getSym() {
        return this.sym;
    }

    public Language(String id) {
        this.id = id;
    }

    protected Language(Parcel in) {
        this.id = in.readString();
        this.type = in.readInt();
        this.en = in.readString();
        this.name = in.readString();
        this.soundPath = in.readString();
        this.sym = in.readString();
        this.example = in.readString();
        this.exampleTrans = in.readString();
        this.time = in.readLong();
    }

    public static final Parcelable.Creator<Language> CREATOR = new Parcelable.Creator<Language>() {
        @Override
        public Language createFromParcel(Parcel source) {
            return new Language(source);
        }

        @Override
        public Language[] newArray(int size) {
            return new Language[size];
        }
    };

    public long getTime() {
        return time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean isTypeOne(){
        return type == 1;
    }

    public boolean isCollected() {
        return isCollected;
    }

    /**
     * Chooses by the cached flag, which changes only inside the storage callback, so two taps
     * before a reply both issue the same request.
     */
    public void toggleCollect() {
        if (isCollected()) {
            unCollect();
        } else {
            collect();
        }
    }

    public void setEn(String en) {
        this.en = en;
    }

    @Override
    public String toString() {
        // The text form is whatever ObjectSerializer produces for this object.
        return new ObjectSerializer().serialize(this);
    }

    /**
     * Payload posted on the EventBus: name is one of the MSG constants, sender is the posting
     * Language, and data is a map keyed by "action" and "error", or null.
     */
    public static class EventMessage {
        public String name;
        public Object sender;
        public Map<String, Object> data;

        public EventMessage(String n, Object s, Map<String, Object> d) {
            name = n;
            sender = s;
            data = d;
        }
    }
}
