/*
 * Maps language code strings to a pair of display names and answers lookups against that table
 * through one shared instance. The private constructor fills the table once, when the class is
 * initialized, and no shown method changes it afterwards. getName resolves a code to its native
 * name and falls back to the default name, exists and getNames both build on getName, and callers
 * reach all three through getInstance.
 */
package com.calbeto.pdk.smil.api.shared.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Languages
{
    /**
     * Keyed by the exact code string, and HashMap compares String keys case-sensitively, so
     * "pt-br" or "ZH" find nothing even though "pt-BR" and "zh" are present. Each value holds the
     * two names that getName chooses between.
     */
    private Map<String, Language> languageMap;
    /**
     * Created eagerly during class initialization, so every call to getInstance returns this same
     * object and the table is built only once.
     */
    private static Languages instance = new Languages();

    /**
     * Private, so the static instance is the only one. No key is put twice, so no entry overwrites
     * another, and no null key or null value is ever stored.
     */
    private Languages()
    {
        languageMap = new HashMap<String, Language>();
        languageMap.put("af", new Language("Afrikaans", "Afrikaans"));
        languageMap.put("sq", new Language("Albanian", "Shqip"));
        languageMap.put("am", new Language("Amharic", ""));
        languageMap.put("ar", new Language("Arabic", "العربية"));
        languageMap.put("hy", new Language("Armenian", ""));
        languageMap.put("as", new Language("Assamese", ""));
        languageMap.put("az", new Language("Azeri", "Azərbaycan"));
        languageMap.put("eu", new Language("Basque", "Euskera"));
        languageMap.put("be", new Language("Belarusian", "Беларуская"));
        languageMap.put("bn", new Language("Bengali", ""));
        languageMap.put("bs", new Language("Bosnian", "Bosanski"));
        languageMap.put("bg", new Language("Bulgarian", "Български"));
        languageMap.put("my", new Language("Burmese", ""));
        languageMap.put("yue", new Language("Cantonese", "粤语"));
        languageMap.put("ca", new Language("Catalan", "Català"));
        languageMap.put("chr", new Language("Cherokee", ""));
        languageMap.put("zh", new Language("Chinese", "中文"));
        // Tagged codes such as "zh-Hans" are flat keys of their own, so a lookup for "zh-Hans"
        // never falls back to "zh", and "zh" never reaches "zh-Hans".
        languageMap.put("zh-Hans", new Language("Chinese (Simplified)", "简体中文"));
        languageMap.put("zh-Hant", new Language("Chinese (Traditional)", "繁體中文"));
        languageMap.put("hr", new Language("Croatian", "Hrvatski"));
        languageMap.put("ht", new Language("Creole", "Kreyòl"));
        languageMap.put("cs", new Language("Czech", "Čeština"));
        languageMap.put("da", new Language("Danish", "Dansk"));
        languageMap.put("dv", new Language("Divehi", ""));
        languageMap.put("nl", new Language("Dutch", "Nederlands"));
        languageMap.put("dz", new Language("Dzongkha", ""));
        languageMap.put("bin", new Language("Edo", ""));
        languageMap.put("en", new Language("English", ""));
        languageMap.put("et", new Language("Estonian", "Eesti"));
        languageMap.put("fo", new Language("Faeroese", ""));
        languageMap.put("fa", new Language("Farsi", ""));
        languageMap.put("fil", new Language("Filipino", ""));
        languageMap.put("fi", new Language("Finnish", "Suomi"));
        languageMap.put("fr", new Language("French", "Français"));
        languageMap.put("fy", new Language("Frisian", ""));
        languageMap.put("ff", new Language("Fulfulde", ""));
        languageMap.put("mk", new Language("Macedonian", ""));
        languageMap.put("ga", new Language("Gaelic", ""));
        languageMap.put("gl", new Language("Galician", "Galego"));
        languageMap.put("ka", new Language("Georgian", ""));
        languageMap.put("de", new Language("German", "Deutsch"));
        languageMap.put("el", new Language("Greek", "\u0395\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac"));
        languageMap.put("gn", new Language("Guarani", ""));
        languageMap.put("gu", new Language("Gujarati", ""));
        languageMap.put("ha", new Language("Hausa", ""));
        languageMap.put("haw", new Language("Hawaiian", ""));
        languageMap.put("he", new Language("Hebrew", "עברית"));
        languageMap.put("hi", new Language("Hindi", "हिंदी"));
        languageMap.put("hu", new Language("Hungarian", "Magyar"));
        languageMap.put("ibb", new Language("Ibibio", ""));
        languageMap.put("is", new Language("Icelandic", "Íslenska"));
        languageMap.put("ig", new Language("Igbo", ""));
        languageMap.put("id", new Language("Indonesian", "Bahasa Indonesia"));
        // Both "he" and "iw" are keys with the same two names, so getName gives the same result
        // for either code.
        languageMap.put("iw", new Language("Hebrew", "עברית"));
        languageMap.put("iu", new Language("Inuktitut", ""));
        languageMap.put("ik", new Language("Inupiak", ""));
        languageMap.put("it", new Language("Italian", "Italiano")); 
        languageMap.put("ja", new Language("Japanese", "日本語"));
        languageMap.put("kn", new Language("Kannada", "ಕನ್ನಡ"));
        languageMap.put("kr", new Language("Kanuri", ""));
        languageMap.put("ks", new Language("Kashmiri", ""));
        languageMap.put("kk", new Language("Kazakh", "Қазақ"));
        languageMap.put("km", new Language("Khmer", ""));
        languageMap.put("rn", new Language("Kirundi/Kinyarwanda", ""));
        languageMap.put("kok", new Language("Konkani", ""));
        languageMap.put("ko", new Language("Korean", "한국어"));
        languageMap.put("ku", new Language("Kurdish", "کوردی"));
        languageMap.put("ky", new Language("Kyrgyz", "Кыргыз"));
        languageMap.put("lo", new Language("Lao", ""));
        languageMap.put("la", new Language("Latin", ""));
        languageMap.put("lv", new Language("Latvian", "Latviešu"));
        languageMap.put("lt", new Language("Lithuanian", "Lietuviška"));
        languageMap.put("ms", new Language("Malay", "Bahasa melayu"));
        languageMap.put("mg", new Language("Malagasy", ""));
        languageMap.put("ml", new Language("Malayalam", ""));
        languageMap.put("mt", new Language("Maltese", "Malti"));
        languageMap.put("cmn", new Language("Mandarin", "官话"));
        languageMap.put("mni", new Language("Manipuri", ""));
        languageMap.put("mr", new Language("Marathi", ""));
        languageMap.put("mn", new Language("Mongolian", ""));
        languageMap.put("nd", new Language("Ndebele", ""));
        languageMap.put("ne", new Language("Nepali", ""));
        languageMap.put("no", new Language("Norwegian", "Norsk"));
        languageMap.put("or", new Language("Oriya", ""));
        languageMap.put("om", new Language("Oromo", ""));
        languageMap.put("ps", new Language("Pashto", "پښتو"));
        languageMap.put("pl", new Language("Polish", "Polski"));
        languageMap.put("pt", new Language("Portuguese", "Português"));
	// A region-tagged key matches only as a whole string: "pt-BR" and "pt" resolve separately, and
	// a tag such as "pt-PT" finds nothing.
	languageMap.put("pt-BR", new Language("Portuguese (Brazil)", "Português Brasileiro"));
        languageMap.put("pa", new Language("Punjabi", ""));
        languageMap.put("qu", new Language("Quechua", ""));
        languageMap.put("rm", new Language("Rhaeto-Romanic", ""));
        languageMap.put("ro", new Language("Romanian", "Română"));
        languageMap.put("ru", new Language("Russian", "Pycc\u0138\u0438\u0439"));
        languageMap.put("se", new Language("Sami", ""));
        languageMap.put("sa", new Language("Sanskrit", ""));
        languageMap.put("sr", new Language("Serbian", "Srpski Српски"));
        languageMap.put("sn", new Language("Shona", ""));
        languageMap.put("sd", new Language("Sindhi", ""));
        languageMap.put("si", new Language("Sinhalese", ""));
        languageMap.put("sk", new Language("Slovak", "Slovenčina"));
        languageMap.put("sl", new Language("Slovenian", "Slovenščina"));
        languageMap.put("wen", new Language("Sorbian", ""));
        languageMap.put("so", new Language("Somali", ""));
        languageMap.put("es", new Language("Spanish", "Español"));
	languageMap.put("es-MX", new Language("Spanish (Latin America)", "Español (México)"));
        languageMap.put("st", new Language("Sutu", ""));
        languageMap.put("sw", new Language("Swahili", "Kiswahili"));
        languageMap.put("sv", new Language("Swedish", "Svenska"));
        languageMap.put("syr", new Language("Syriac", ""));
        languageMap.put("tg", new Language("Tajik", ""));
		languageMap.put("tzm", new Language("Tamazight", ""));
        languageMap.put("ta", new Language("Tamil", ""));
        languageMap.put("tt", new Language("Tatar", ""));
        languageMap.put("te", new Language("Telugu", "తెలుగు"));
        languageMap.put("th", new Language("Thai", "ภาษาไทย"));
        languageMap.put("bo", new Language("Tibetan", ""));
        languageMap.put("ti", new Language("Tigrigna", ""));
        languageMap.put("ts", new Language("Tsonga", ""));
        languageMap.put("tn", new Language("Tswana", ""));
        languageMap.put("tr", new Language("Turkish", "T\u03cbrk\u00e7e"));
        languageMap.put("tk", new Language("Turkmen", ""));
        languageMap.put("uk", new Language("Ukrainian", "Українська"));
        languageMap.put("ur", new Language("Urdu", "اردو"));
        languageMap.put("uz", new Language("Uzbek", "O'zbek"));
        languageMap.put("ve", new Language("Venda", ""));
        languageMap.put("vi", new Language("Vietnamese", "Ti\u00ea\u0301ng Vi\u00ea\u0323t"));
        languageMap.put("cy", new Language("Welsh", "Cymraeg"));
        languageMap.put("xh", new Language("Xhosa", ""));
        languageMap.put("ii", new Language("Yi", ""));
        languageMap.put("yi", new Language("Yiddish", ""));
        languageMap.put("yo", new Language("Yoruba", "Yorùbá"));
        languageMap.put("zu", new Language("Zulu", ""));
    }

    /**
     * Returns the shared object built at class load; no method creates another instance or resets
     * the table.
     */
    public static Languages getInstance()
    {
        return instance;
    }

    /**
     * True only when the code is a key and getName resolves it to a non-empty name. A null code is
     * rejected up front, and an unknown code fails because getName returns null for it.
     */
    public boolean exists(String languageCode)
    {
        if (languageCode == null) return false;

        String name = getName(languageCode);
        // The null check covers codes that are not in the map, and the empty check covers an entry
        // whose native and default names are both empty.
        return name != null && !name.isEmpty();
    }

    /**
     * Returns null for any code that is not a key. That includes null: HashMap accepts null as a
     * key, but the constructor never puts one. For a known code the native name is returned unless
     * it is null or empty.
     */
    public String getName(String languageCode)
    {
        // containsKey is checked first, and the constructor stores no null values, so the get
        // below always returns an object that can be dereferenced directly.
        if (!languageMap.containsKey(languageCode))
            return null;

        Language language = languageMap.get(languageCode);
        String name = language.nativeName;
        // An empty native name is treated like a missing one, so the default name is returned
        // whenever nativeName is null or "".
        return name == null || name.isEmpty() ? language.defaultName : name;
    }

    /**
     * Produces one entry per input code, in input order, with null for each code getName does not
     * know; e.g. {"de", "xx"} gives a two-element list whose second element is null. A null array
     * throws NullPointerException in the for-each loop, while null elements just add null entries.
     */
    public List<String> getNames(String[] languageCodes)
    {
        List<String> names = new ArrayList<String>();
        for (String code : languageCodes)
        {
            names.add(getName(code));
        }

        return names;
    }
}
