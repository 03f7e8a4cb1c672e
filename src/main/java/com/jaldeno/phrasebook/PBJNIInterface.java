/*
 * Static bridge to the native "pb-jni" library plus Java helpers built on it. initialize stores
 * the AssetManager, opens the flag image reader and calls native init. Until it runs, the asset
 * helpers return null or -1. openFromSettings opens the current language pair: it loads the
 * database, voices and both fonts, and records whether each side has a voice. It then applies
 * speaker and interlocutor and pushes the pair onto NavigationStack. getTopics turns the native
 * topic names and flags into a filtered list of PhraseIndex entries.
 */
package com.jaldeno.phrasebook;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PBJNIInterface
{
    public static final int GENDER_MALE = 0;
    public static final int GENDER_FEMALE = 1;

    // Topic flag bits
    private static final int PB_TOPIC_HAS_USEFULWORDS = 0x1;
    private static final int PB_TOPIC_HAS_PHRASES = 0x2;
    private static final int PB_TOPIC_EMPTY = 0x4;
    private static final int PB_TOPIC_YOUMAYHEAR = 0x8;
    private static final int PB_TOPIC_MICROPHONE = 0x10;

    /**
     * Null until initialize.
     */
    private static AssetManager m_am = null;
    private static int mCachedCategoryID = -1;
    private static PhraseIndex[] mCachedTopics = null;
    private static DictionaryReader m_flags = new DictionaryReader();
    /**
     * Index 0 is the male font and 1 the female, matching GENDER_MALE and GENDER_FEMALE; both are
     * set in open.
     */
    private static Typeface[] mFonts = new Typeface[2];
    /**
     * Uses the same 0 male / 1 female indexing as mFonts; set in open from the language pair's
     * voice sizes.
     */
    private static boolean[] mHasTV = new boolean[2];

    public static native int asr(int category, int language, byte[] audioData, int noiseFilterLevel, 
            int s2tFilterLevel);

    public static native boolean checkKey(String key);

    public static native boolean canSetInterlocutor();

    public static native boolean canSetSpeaker();

    public static native SearchEntry[] find(String string);

    public static native short[] genAMR(byte[] amr);

    public static native String[] getCategories();

    public static native String getCategory(int category);

    /**
     * Appends ".mp3" to the name and reads the whole asset into memory in 1024-byte chunks.
     * Returns null if the manager is missing or reading fails.
     */
    public static byte[] getData(String fileName)
    {
        byte[] res = null;

        if (m_am == null)
        {
            Log.e("PD", "Asset Manager is not accessible!");
            return res;
        }
        
        try
        {
            InputStream in = m_am.open(fileName + ".mp3");

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int numRead = 0;
            while ((numRead = in.read(buffer)) > 0)
            {
                bos.write(buffer, 0, numRead);
            }
            in.close();
            res = bos.toByteArray();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Gives the start offset of the ".mp3" asset inside its containing file, or -1 if the manager
     * is missing or the asset cannot be opened as a file descriptor.
     */
    public static long getFileOffset(String fileName)
    {
        long res;
        if (m_am == null)
        {
            Log.e("PB", "Asset Manager is not accessible!");
            res = -1;
        }
        else
        {
            try
            {
                AssetFileDescriptor afd = m_am.openFd(fileName + ".mp3");
                res = afd.getStartOffset();
                afd.close();
            }
            catch (IOException e)
            {
                res = -1;
                e.printStackTrace();
            }
        }

        return res;
    }

    /**
     * Gives the length in bytes of the ".mp3" asset, with the same -1 cases as getFileOffset.
     */
    public static long getFileSize(String fileName)
    {
        long res;
        if (m_am == null)
        {
            Log.e("PB", "Asset Manager is not accessible!");
            res = -1;
        }
        else
        {
            try
            {
                AssetFileDescriptor afd = m_am.openFd(fileName + ".mp3");
                res = afd.getLength();
                
                afd.close();
            }
            catch (IOException e)
            {
                res = -1;
                e.printStackTrace();
            }
        }

        return res;
    }

    /**
     * Every Japanese, Chinese, Bengali or Hebrew variant id is mapped to one base id, so the
     * variants share a single flag. Returns null when the reader has no entry.
     */
    public static Bitmap getFlagImage(long lang)
    {
        if (eLang.isJapanese((int) lang))
            lang = eLang.LANG_JAPANESE.value;
        else if (eLang.isChinese((int) lang))
            lang = eLang.LANG_CHINESE.value;
        else if (eLang.isBengali((int) lang))
            lang = eLang.LANG_BENGALI.value;
        else if (eLang.isHebrew((int) lang))
            lang = eLang.LANG_HEBREW.value;

        byte[] data = m_flags.readEntry(lang);
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static Typeface getFont(boolean female)
    {
        return mFonts[female ? 1 : 0];
    }

    public static native int getNCategories();

    // Returns number of topics in given category
    public static int getNTopics(int category)
    {
        // Counts the filtered topics, not every native topic.
        return getTopics(category).length;
    }

    public static native Phrase getPhrase(int category, int topic, int phrase_index, boolean female);

    public static native Phrase[] getPhrases(int category, int topic, boolean female);

    public static String[] getSubCategories(int category)
    {
        // The result is in filtered order, so position i matches PhraseIndex.index i.
        PhraseIndex[] topics = getTopics(category);
        String[] ret = new String[topics.length];

        for (int i = 0; topics.length != i; i++)
            ret[i] = topics[i].text;

        return ret;
    }

    // Returns Topic (PhraseIndex instance) object from category and topic ids.
    public static PhraseIndex getTopic(int category, int topic)
    {
        // topic is a filtered index; an index past the filtered list throws.
        return getTopics(category)[topic];
    }

    // Builds the list of topics; names with parentheses are attached to the topic they start with.
    public static PhraseIndex[] getTopics(int category)
    {
        PhraseIndex[] ret = null;
        if (mCachedCategoryID == category)
        {
            ret = mCachedTopics;
        }
        else
        {
            // Native names are filtered: empty names and names with '(' or a full-width '（' are
            // dropped, and the rest keep their order. Example: names Food, Food (words), empty,
            // Hotel give count 2. Food has index 0 and nativeIndex 0; Hotel has index 1 and
            // nativeIndex 3.
            String[] allSubCategories = getTopicsNames(category);
            long[] allFlags = getTopicsFlags(category);

            // Java assertions are off unless enabled, so min also guards against arrays of
            // different lengths by using only the shorter.
            assert allFlags.length == allSubCategories.length;
            int min = Math.min(allFlags.length, allSubCategories.length);
            int count = min;
            
            for (int i = 0; min != i; i++)
            {
                if (0 != allSubCategories[i].length() && (-1 == allSubCategories[i].indexOf('(') && -1 == allSubCategories[i].indexOf('（')))
                    continue;
                count--;
            }
            
            ret = new PhraseIndex[count];
            for (int i = 0, index = 0; min != i; i++)
            {
                if (0 == allSubCategories[i].length() || -1 != allSubCategories[i].indexOf('(') || -1 != allSubCategories[i].indexOf('（'))
                    continue;

                ret[index] = new PhraseIndex();
                ret[index].index = index;
                // nativeIndex keeps the native index, while index is the position in the filtered
                // list.
                ret[index].nativeIndex = i;
                ret[index].text = allSubCategories[i];
                index++;
            }

            for (int i = 0; min != i; i++)
            {
                // Only names with parentheses whose flags include PB_TOPIC_HAS_USEFULWORDS are
                // attached. In the example above, "Food (words)" with that bit gives Food a
                // subIndex of 1.
                if (-1 == allSubCategories[i].indexOf('(') && -1 == allSubCategories[i].indexOf('（'))
                    continue;
                if (!is_in(allFlags[i], PB_TOPIC_HAS_USEFULWORDS, 0))
                    continue;

                for (int j = 0; count != j; j++)
                {
                    // The first kept topic whose name is a prefix wins, so a shorter name listed
                    // earlier can take an entry meant for a longer one.
                    if (allSubCategories[i].startsWith(ret[j].text))
                    {
                        ret[j].subIndex = i;
                        break;
                    }
                }
            }
        }
        return ret;
    }

    private static native long[] getTopicsFlags(int categoryIndex);

    private static native String[] getTopicsNames(int categoryIndex);

    // Returns true if there is a corresponding voice for currently open pair of languages. Used to
    // enable/disable text-to-speech icon.
    public static boolean hasTV(boolean female)
    {
        return mHasTV[female ? 1 : 0];
    }

    private static native boolean init(String externalFolder);

    public static boolean initialize(AssetManager am, String externalStorage)
    {
        m_am = am;
        // getFileOffset needs m_am, so the manager is stored first. The reader opens the given
        // path at the offset where flags.bin starts.
        m_flags.open(externalStorage, getFileOffset("flags.bin"));
        return init(externalStorage);
    }

    public static native boolean isASRAvailable();

    /**
     * True when lFl has any bit of fl1, or fl1 is 0, and none of fl2. Example: lFl 0x3, fl1 0x1,
     * fl2 0 gives true; lFl 0x2 gives false.
     */
    private static boolean is_in(long lFl, long fl1, long fl2)
    {
        return (0 == fl1 || 0 != (fl1 & lFl)) &&
                0 == (fl2 & lFl);
    }

    private static boolean open(int langA, int langB)
    {
        // A failed database open returns before voices, fonts and voice flags are touched, so
        // these keep their earlier values.
        if (!openDB(langA, langB))
            return false;

        AudioPlayer.loadVoices(LanguageConfig.getInstance(m_am), langA, langB);

        mFonts[0] = AppUtils.loadFont(m_am, false);
        mFonts[1] = AppUtils.loadFont(m_am, true);

        // Enable/disable play button
        LanguageConfig config = LanguageConfig.getInstance(m_am);
        TvEntry A = config.getLanguage(langA);
        TvEntry B = config.getLanguage(langB);

        // A side has a voice only if its language entry exists and has a non-zero size.
        mHasTV[0] = A != null && A.size != 0;
        mHasTV[1] = B != null && B.size != 0;
        return true;
    }

    private static native boolean openDB(int langA, int langB);

    public static boolean openFromSettings()
    {
        if (!open(AppSettings.current.langA, AppSettings.current.langB))
            return false;
            
        setSpeaker(AppSettings.current.speaker);
        setInterlocutor(AppSettings.current.interlocutor);
        mCachedCategoryID = -1; // Reset cached categories list
        // Runs on every successful open, including each call from Main.onResume.
        NavigationStack.push(AppSettings.current.langA, AppSettings.current.langB);
        return true;
    }

    public static void resetCache()
    {
        mCachedCategoryID = -1;
    }
    
    public static native void setInterlocutor(int sex);

    public static native void setSpeaker(int sex);

    private static native void cleanup();
    
    @Override
    public void finalize()
    {
        cleanup();
        try
        {
            super.finalize();
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    static
    {
        // The library loads when the class is first used, so the native methods are bound before
        // any call; a missing library throws UnsatisfiedLinkError then.
        System.loadLibrary("pb-jni");
    }
}
