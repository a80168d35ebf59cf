/*
 * Holds the webinar response: errorCode and errorMessage sit beside one DataBean that groups the
 * featured video, two webinar lists and the archive categories. CommonWebinarsBean is the shared
 * webinar shape, and WeekInReviewBean and UpcomingWebinarsBean extend it. CommonWebinarsBean,
 * CoachesBean and Categorie implement Parcelable through a protected Parcel constructor and a
 * CREATOR, and each constructor must read fields in exactly the order its writeToParcel writes
 * them. None of the classes has setters, so values come only from reflection-based parsing or from
 * a Parcel.
 */
package com.lanvitra.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Answer of lanvitra/mobile/webinars. errorCode 0 means data holds the week-in-review video, the
 * recent and upcoming webinars and the archive categories.
 */
public class WebinarsBean {

    private int errorCode;
    private String errorMessage;
    /**
     * Null when the response has no data object, so callers must check errorCode and null before
     * reading it.
     */
    private DataBean data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Any of the four members stays null when its key is absent from the response, so an empty
     * section and a missing one look different to callers.
     */
    public static class DataBean {

        private WeekInReviewBean weekInReview;
        private List<CommonWebinarsBean> recentWebinars;
        private List<UpcomingWebinarsBean> upcomingWebinars;
        private List<Categorie> categories;

        public WeekInReviewBean getWeekInReview() {
            return weekInReview;
        }

        public List<CommonWebinarsBean> getRecentWebinars() {
            return recentWebinars;
        }

        public List<UpcomingWebinarsBean> getUpcomingWebinars() {
            return upcomingWebinars;
        }

        public List<Categorie> getCategories() {
            return categories;
        }

        /**
         * One webinar. It is Parcelable because lists of them are passed to RecentWebinarsActivity
         * in a Bundle. datetime is "yyyy-MM-dd HH:mm:ss" and duration is in seconds, as text.
         */
        public static class CommonWebinarsBean implements Parcelable {

            private String webinarId;
            private String title;
            private String datetime;
            private String description;
            private String duration;
            private String videoImageURL;
            private String videoFileURL;
            private String videoId;
            private String videoTitle;
            private String webinarURL;
            private List<String> topics;
            private List<CoachesBean> coaches;

            /**
             * The subclasses declare no constructors, so their implicit constructors call this
             * one. Without it they would not compile, because the only other constructor takes a
             * Parcel.
             */
            public CommonWebinarsBean() {
            }

            /**
             * The reads mirror writeToParcel one for one: ten strings, then the topic list, then
             * the coach list. Adding, removing or reordering a field in one method without the
             * other shifts every later value.
             */
            protected CommonWebinarsBean(Parcel in) {
                webinarId = in.readString();
                title = in.readString();
                datetime = in.readString();
                description = in.readString();
                duration = in.readString();
                videoImageURL = in.readString();
                videoFileURL = in.readString();
                videoId = in.readString();
                videoTitle = in.readString();
                webinarURL = in.readString();
                // A null list written by writeStringList comes back as null here, not as an empty
                // list.
                topics = in.createStringArrayList();
                // Each coach is rebuilt through CoachesBean.CREATOR, so the element layout is
                // decided by CoachesBean's own read and write methods.
                coaches = in.createTypedArrayList(CoachesBean.CREATOR);
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(webinarId);
                dest.writeString(title);
                dest.writeString(datetime);
                dest.writeString(description);
                dest.writeString(duration);
                dest.writeString(videoImageURL);
                dest.writeString(videoFileURL);
                dest.writeString(videoId);
                dest.writeString(videoTitle);
                dest.writeString(webinarURL);
                dest.writeStringList(topics);
                // Writes the coaches in list order, each through CoachesBean.writeToParcel,
                // matching the createTypedArrayList read.
                dest.writeTypedList(coaches);
            }

            @Override
            public int describeContents() {
                // Returns 0 because no field holds a file descriptor.
                return 0;
            }

            /**
             * Android finds this field by the name CREATOR, so it must stay public, static and
             * named this way. It always builds a CommonWebinarsBean, so a subclass instance read
             * back through it comes out as the base type.
             */
            public static final Creator<CommonWebinarsBean> CREATOR = new Creator<CommonWebinarsBean>() {
                @Override
                public CommonWebinarsBean createFromParcel(Parcel in) {
                    return new CommonWebinarsBean(in);
                }

                @Override
                public CommonWebinarsBean[] newArray(int size) {
                    // Used when an array of beans is unparcelled. It only allocates the array, and
                    // the elements are filled afterwards.
                    return new CommonWebinarsBean[size];
                }
            };

            public String getWebinarId() {
                return webinarId;
            }

            public String getTitle() {
                return title;
            }

            public String getDatetime() {
                return datetime;
            }

            public String getDescription() {
                return description;
            }

            public String getDuration() {
                return duration;
            }

            public String getVideoImageURL() {
                return videoImageURL;
            }

            public String getVideoFileURL() {
                return videoFileURL;
            }

            public String getVideoId() {
                return videoId;
            }

            public String getVideoTitle() {
                return videoTitle;
            }

            public String getWebinarURL() {
                return webinarURL;
            }

            public List<String> getTopics() {
                return topics;
            }

            public List<CoachesBean> getCoaches() {
                return coaches;
            }

            /**
             * Has no public constructor, so a coach is made only by reflection during parsing or
             * from a Parcel.
             */
            public static class CoachesBean implements Parcelable {

                private String name;

                /**
                 * Reads the single string that writeToParcel writes, so the two methods must stay
                 * in step.
                 */
                protected CoachesBean(Parcel in) {
                    name = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(name);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<CoachesBean> CREATOR = new Creator<CoachesBean>() {
                    @Override
                    public CoachesBean createFromParcel(Parcel in) {
                        return new CoachesBean(in);
                    }

                    @Override
                    public CoachesBean[] newArray(int size) {
                        return new CoachesBean[size];
                    }
                };

                public String getName() {
                    return name;
                }
            }
        }

        /**
         * The featured video. It carries the same fields as a webinar and is shown by the same
         * video-info layout.
         */
        public static class WeekInReviewBean extends CommonWebinarsBean {
        }

        /**
         * A webinar still to come, with whether the signed-in user has registered for it. Only
         * recent webinars are parcelled, so isRegistered is not written to a Parcel.
         */
        public static class UpcomingWebinarsBean extends CommonWebinarsBean {

            /**
             * Defaults to false when the response omits it, which reads the same as not
             * registered.
             */
            private boolean isRegistered;

            public boolean isIsRegistered() {
                return isRegistered;
            }
        }

        /**
         * An archive category; Parcelable because the list is passed to WebinarsCategoryActivity.
         */
        public static class Categorie implements Parcelable {

            private int id;
            private String name;

            /**
             * The id is read with readInt before the name, the same order writeToParcel uses.
             * Swapping either side misreads both values.
             */
            protected Categorie(Parcel in) {
                id = in.readInt();
                name = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(name);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Like the other CREATOR fields, this one must keep its name and be public and static
             * for Android to find it.
             */
            public static final Creator<Categorie> CREATOR = new Creator<Categorie>() {
                @Override
                public Categorie createFromParcel(Parcel in) {
                    return new Categorie(in);
                }

                @Override
                public Categorie[] newArray(int size) {
                    return new Categorie[size];
                }
            };

            /**
             * Defaults to 0 when the response has no id.
             */
            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
