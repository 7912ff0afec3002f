/*
 * Holds one user's profile as decoded from JSON. Each field carries both a Gson and a fastjson
 * name annotation with the same key, so either library maps the same keys to the same fields.
 * Counts such as fans, love and image count arrive as strings and are kept unparsed; getLoveInt
 * and getFansInt turn two of them into ints. Icons are held as an array but exposed as a single
 * icon through getIcon and setIcon.
 */
package com.by.butter.camera.entity;

import com.by.butter.camera.entity.user.UserIcon;
import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class UserEntity extends BaseEntity {
    /**
     * One shared instance with every field null. Because all setters are public, a change made to
     * it is seen wherever EMPTY is used.
     */
    public static final UserEntity EMPTY = new UserEntity();

    @SerializedName("uid")
    @JSONField(name = "uid")
    private String mUid;

    @SerializedName("access_token")
    @JSONField(name = "access_token")
    private String mAccessToken;

    @SerializedName("email")
    @JSONField(name = "email")
    private String mEmail;

    @SerializedName("screen_name")
    @JSONField(name = "screen_name")
    private String mScreenName;

    @SerializedName("weibo_name")
    @JSONField(name = "weibo_name")
    private String mWeiboName;

    @SerializedName("contact_name")
    @JSONField(name = "contact_name")
    private String mContactName;

    @SerializedName("profile_image_url")
    @JSONField(name = "profile_image_url")
    private ProfileImageUrlEntity mProfileImage;

    @SerializedName("fans")
    @JSONField(name = "fans")
    private String mFans;

    @SerializedName("love")
    @JSONField(name = "love")
    private String mLove;

    @SerializedName("img_count")
    @JSONField(name = "img_count")
    private String mImageCount;

    @SerializedName("gender")
    @JSONField(name = "gender")
    private String mGender;

    @SerializedName("user_type")
    @JSONField(name = "user_type")
    private String mUserType;

    @SerializedName("desc")
    @JSONField(name = "desc")
    private String mDesc;

    @SerializedName("followstatus")
    @JSONField(name = "followstatus")
    private String mFollowStatus;

    /**
     * Stored as an array to match the JSON list under usericons. Callers reach it only through
     * getIcon and setIcon, which treat it as holding exactly one entry.
     */
    @SerializedName("usericons")
    @JSONField(name = "usericons")
    private UserIcon[] mIcons;

    /**
     * Boxed so that a missing birthday key stays null instead of 0. getBirthday can therefore
     * return null, while setBirthday accepts only a primitive and cannot clear it.
     */
    @SerializedName("birthday")
    @JSONField(name = "birthday")
    private Long mBirthday;

    @SerializedName("website")
    @JSONField(name = "website")
    private String mWebSite;

    @SerializedName("introduction")
    @JSONField(name = "introduction")
    private String mIntroduction;



    @SerializedName("avatar_background_url")
    @JSONField(name = "avatar_background_url")
    private String mBackgroundUrl;

    @SerializedName("public_url")
    @JSONField(name = "public_url")
    private String mPublicUrl;
    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        this.mUid = uid;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String accessToken) {
        this.mAccessToken = accessToken;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }

    public String getScreenName() {
        return mScreenName;
    }

    public void setScreenName(String screenName) {
        this.mScreenName = screenName;
    }

    public String getWeiboName() {
        return mWeiboName;
    }

    public void setWeiboName(String weiboName) {
        this.mWeiboName = weiboName;
    }

    public String getContactName() {
        return mContactName;
    }

    public void setContactName(String contactName) {
        this.mContactName = contactName;
    }

    public ProfileImageUrlEntity getProfileImage() {
        return mProfileImage;
    }

    public void setProfileImage(ProfileImageUrlEntity mProfileImage) {
        this.mProfileImage = mProfileImage;
    }

    public String getFans() {
        return mFans;
    }

    public void setFans(String fans) {
        this.mFans = fans;
    }

    public String getLove() {
        return mLove;
    }

    public void setLove(String love) {
        this.mLove = love;
    }

    public String getImageCount() {
        return mImageCount;
    }

    public void setImageCount(String imageCount) {
        this.mImageCount = imageCount;
    }

    public String getGender() {
        return mGender;
    }

    public void setGender(String gender) {
        this.mGender = gender;
    }

    public String getUserType() {
        return mUserType;
    }

    public void setUserType(String type) {
        this.mUserType = type;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        this.mDesc = desc;
    }

    public String getFollowStatus() {
        return mFollowStatus;
    }

    public void setFollowStatus(String followstatus) {
        this.mFollowStatus = followstatus;
    }

    /**
     * Returns the icon only when the array holds exactly one entry; a null array, an empty one, or
     * one with two or more icons all give null.
     */
    public UserIcon getIcon() {
        return (mIcons != null && mIcons.length == 1) ? mIcons[0] : null;
    }

    /**
     * Replaces any existing icons with a one-element array, so getIcon then returns this icon, or
     * null if icon is null.
     */
    public void setIcon(UserIcon icon) {
        this.mIcons = new UserIcon[]{icon};
    }

    public Long getBirthday() {
        return mBirthday;
    }

    public void setBirthday(long birthday) {
        this.mBirthday = birthday;
    }

    public String getWebSite() {
        return mWebSite;
    }

    public void setWebSite(String website) {
        this.mWebSite = website;
    }

    public String getIntroduction() {
        return mIntroduction;
    }

    public void setIntroduction(String introduction) {
        this.mIntroduction = introduction;
    }

	public String getBackgroundUrl() {
		return mBackgroundUrl;
	}

	public void setBackgroundUrl(String mBackgroundUrl) {
		this.mBackgroundUrl = mBackgroundUrl;
	}

	public String getPublicUrl() {
		return mPublicUrl;
	}

	public void setPublicUrl(String publicUrl) {
		this.mPublicUrl = publicUrl;
	}

    /**
     * Parses mLove as a decimal int, falling back to 0 and printing the stack trace when it
     * cannot. For example, "42" gives 42, while null, "", "1.5" or "3000000000" (beyond
     * Integer.MAX_VALUE) all give 0, so a result of 0 does not tell a real zero from bad data.
     */
    public int getLoveInt() {
        int love = 0;
        try {
            love = Integer.parseInt(mLove);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return love;
    }

    /**
     * Same parse-with-fallback as getLoveInt, applied to mFans; unparsable or null values give 0.
     */
    public int getFansInt() {
        int fans = 0;
        try {
            fans = Integer.parseInt(mFans);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return fans;
    }
}
