/*
 * Builds the app's category and phrase lists from the JSON text held in LearnApp.itemsJson. Gson
 * parses it into Item records, each a category carrying its Data entries. Result then maps every
 * Item to a FilterItem and flattens all Data entries into Language objects. Parsing happens once,
 * on the first getter call; each getter also keeps its own converted list, so repeat calls return
 * the same list instance.
 */
package com.app.learning.english.provider;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.app.learning.english.application.LearnApp;
import com.app.learning.english.model.FilterItem;
import com.app.learning.english.model.Language;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Provider {
    /**
     * Parsed JSON, filled on the first getCategories or getLanguages call and then shared by both.
     */
    private Result result;
    private List<FilterItem> categories;
    private List<Language> languages;

    /**
     * 将result 解析出来，以便使用
     *
     * @return 解析后的内容
     */
    private Result loadResult() {
        // Parses only once; later calls return the cached Result even if itemsJson has changed
        // since.
        if (result != null) return result;
        final List<Item> items;
        String json = LearnApp.itemsJson;
        Type token = new TypeToken<List<Item>>() {
        }.getType();
        items = new Gson().fromJson(json, token);
        result = new Result();
        result.items = items;
        return result;
    }

    public List<FilterItem> getCategories() {
        // If conversion gave null because no items were parsed, categories stays null and the
        // conversion is redone on each call.
        if (categories != null) return categories;
        loadResult();
        categories = result.toAllCategories();
        return categories;
    }

    public List<Language> getLanguages() {
        if (languages != null) return languages;
        loadResult();
        languages = result.toAllLanguages();
        return languages;
    }

    @Keep
    public static class Result {
        public List<Item> items;

        public List<FilterItem> toAllCategories() {
            if (items == null) return null;
            List<FilterItem> filterItems = new ArrayList<>();
            for (Item item : items) {
                FilterItem filterItem = item.toCategory();
                // count is the number of entries in the category: three Data entries give 3, and a
                // null data list gives 0.
                filterItem.count = item.data != null ? item.data.size() : 0;
                filterItems.add(filterItem);
            }
            return filterItems;
        }
        
        public List<Language> toAllLanguages() {
            if (items == null) return null;
            List<Language> languages = new ArrayList<>();
            for (Item item : items) {
                List<Language> itemLanguages = item.toAllLanguage();
                // categories without data contribute no languages
                if (itemLanguages != null) {
                    languages.addAll(itemLanguages);
                }
            }
            return languages;
        }
        
    }
    
    @Keep
    private class Item {
        public String categoryId;
        public String categoryName;
        public String icon;
        public List<Data> data;

        public FilterItem toCategory() {
            FilterItem filterItem = new FilterItem(categoryId, categoryName);
            filterItem.icon = icon;
            return filterItem;
        }

        public List<Language> toAllLanguage() {
            // Returns null rather than an empty list, and toAllLanguages skips the null.
            if (this.data == null) return null;
            List<Language> items = new ArrayList<>();
            for (Data data : this.data) {
                items.add(data.toLanguage());
            }
            return items;
        }
    }

    @Keep
    private class Data {
        public String categoryId;
        public String id;
        public String en;
        public String sym;
        public String title;
        public String soundPath;
        public String example;
        public String exampleTrans;
        public int type;

        public Language toLanguage() {
            Language language = new Language(id);
            language.setEn(en);
            language.setSym(sym);
            language.setName(title);
            language.setSoundPath(soundPath);
            language.setType(type);
            language.setExample(example);
            language.setExampleTrans(exampleTrans);
            // categoryId is copied so each flattened Language still records the category it came
            // from.
            language.categoryId = categoryId;

            return language;
        }
    }
}
