/*
 * Bundles a user ID, a locale, a language and a list of phone contacts. Unlike the other entities
 * it does not extend BaseEntity, so it is not Serializable.
 */
package com.by.butter.camera.entity;

import java.util.List;

public class ContactBookEntity {
    private String uid;
    private String systemLocale;
    private String systemLanguage;
    private List<ContactEntity> phoneContacts;

    public ContactBookEntity() {
    }

    /**
     * The constructor normalises its inputs. The locale is upper-cased, so "zh_cn" becomes
     * "ZH_CN". Each language character that is not an ASCII letter becomes an underscore, so
     * "zh-Hans" becomes "zh_Hans". A null argument leaves that field null.
     */
    public ContactBookEntity(String uid, String systemLocale, String language) {
        this.uid = uid;
        if (systemLocale != null) {
            this.systemLocale = systemLocale.toUpperCase();
        }
        if (language != null) {
            systemLanguage = language.replaceAll("[^a-zA-Z]", "_");
        }
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSystemLocale() {
        return systemLocale;
    }

    /**
     * Stores the value as given, without the upper-casing that the constructor applies.
     */
    public void setSystemLocale(String systemLocale) {
        this.systemLocale = systemLocale;
    }

    public String getSystemLanguage() {
        return systemLanguage;
    }

    public void setSystemLanguage(String systemLanguage) {
        this.systemLanguage = systemLanguage;
    }

    public List<ContactEntity> getPhoneContacts() {
        return phoneContacts;
    }

    public void setPhoneContacts(List<ContactEntity> phoneContacts) {
        this.phoneContacts = phoneContacts;
    }
}
