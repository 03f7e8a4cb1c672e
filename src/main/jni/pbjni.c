/*
 * pb-jni: the native side of PBJNIInterface. It reads the phrasebook of each language from the
 * asset "<language value>.mp3" (through PBJNIInterface.getData), a UTF-8 text of tab-separated
 * lines:
 *   C <name>            a category
 *   T <flags> <name>    a topic of the last category, with its PB_TOPIC_* flags
 *   P <sound> <label>   a phrase of the last topic; "[]" in the label stands for its variant
 *   V <sound> <text>    a variant of the last phrase
 * Every language's file has the same structure, so category, topic and phrase indexes line up.
 * A text may hold forms for the speaker's sex, {male/female}, and the listener's, <male/female>.
 *
 * Speech recognition (isASRAvailable, asr) is a stand-in for a recognition engine that is not
 * part of this project: see asr() below.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <opencore-amrwb/dec_if.h>

typedef struct { int sound; char *text; } Item;
typedef struct { Item base; int nvar; Item *vars; } PhraseRec;
typedef struct { char *name; jlong flags; int n; PhraseRec *phrases; } Topic;
typedef struct { char *name; int n; Topic *topics; } Category;
typedef struct { int n; Category *cats; char *buf; } Book;

static char *apkPath = NULL;
static Book books[2];
static int langs[2] = { -1, -1 };
static int speaker = 0, interlocutor = 0;
/* The topic last listed for each side, for the recognition stand-in. */
static int lastCategory[2] = { -1, -1 }, lastTopic[2] = { -1, -1 };

static void *grow(void *p, int n, size_t size)
{
    return realloc(p, (size_t) (n + 1) * size);
}

static void freeBook(Book *b)
{
    for (int c = 0; c < b->n; c++)
    {
        for (int t = 0; t < b->cats[c].n; t++)
        {
            for (int p = 0; p < b->cats[c].topics[t].n; p++)
                free(b->cats[c].topics[t].phrases[p].vars);
            free(b->cats[c].topics[t].phrases);
        }
        free(b->cats[c].topics);
    }
    free(b->cats);
    free(b->buf);
    memset(b, 0, sizeof *b);
}

/* Parses the text in place; 0 when a line does not fit the structure. */
static int parseBook(Book *b, char *text)
{
    b->buf = text;
    for (char *line = strtok(text, "\n"); line; line = strtok(NULL, "\n"))
    {
        char kind = line[0];
        if (kind == '#' || line[1] != '\t')
            continue;
        char *field = line + 2, *rest = strchr(field, '\t');
        if (kind == 'C')
        {
            b->cats = grow(b->cats, b->n, sizeof(Category));
            b->cats[b->n++] = (Category) { field, 0, NULL };
            continue;
        }
        if (!rest || !b->n)
            return 0;
        *rest++ = 0;
        Category *c = &b->cats[b->n - 1];
        if (kind == 'T')
        {
            c->topics = grow(c->topics, c->n, sizeof(Topic));
            c->topics[c->n++] = (Topic) { rest, atol(field), 0, NULL };
            continue;
        }
        if (!c->n)
            return 0;
        Topic *t = &c->topics[c->n - 1];
        Item item = { atoi(field), rest };
        if (kind == 'P')
        {
            t->phrases = grow(t->phrases, t->n, sizeof(PhraseRec));
            t->phrases[t->n++] = (PhraseRec) { item, 0, NULL };
        }
        else if (kind == 'V' && t->n)
        {
            PhraseRec *p = &t->phrases[t->n - 1];
            p->vars = grow(p->vars, p->nvar, sizeof(Item));
            p->vars[p->nvar++] = item;
        }
        else
            return 0;
    }
    return b->n > 0;
}

static int loadBook(JNIEnv *env, jclass cls, int lang, Book *b)
{
    char name[16];
    snprintf(name, sizeof name, "%d", lang);
    jmethodID getData = (*env)->GetStaticMethodID(env, cls, "getData", "(Ljava/lang/String;)[B");
    jbyteArray data = (jbyteArray) (*env)->CallStaticObjectMethod(env, cls, getData, (*env)->NewStringUTF(env, name));
    if ((*env)->ExceptionCheck(env))
        (*env)->ExceptionClear(env);
    if (!data)
        return 0;
    jsize size = (*env)->GetArrayLength(env, data);
    char *text = malloc((size_t) size + 1);
    (*env)->GetByteArrayRegion(env, data, 0, size, (jbyte *) text);
    text[size] = 0;
    if (!parseBook(b, text))
    {
        freeBook(b);
        return 0;
    }
    return 1;
}

static Topic *topicOf(int side, int category, int topic)
{
    Book *b = &books[side];
    if (category < 0 || category >= b->n || topic < 0 || topic >= b->cats[category].n)
        return NULL;
    return &b->cats[category].topics[topic];
}

/* Copies text with each {male/female} and <male/female> form resolved to the chosen sex. */
static jstring withForms(JNIEnv *env, const char *text)
{
    char *out = malloc(strlen(text) + 1), *o = out;
    while (*text)
    {
        char close = *text == '{' ? '}' : *text == '<' ? '>' : 0;
        const char *end = close ? strchr(text, close) : NULL;
        const char *slash = end ? memchr(text, '/', (size_t) (end - text)) : NULL;
        if (!slash)
        {
            *o++ = *text++;
            continue;
        }
        int female = close == '}' ? speaker : interlocutor;
        const char *from = female ? slash + 1 : text + 1, *to = female ? end : slash;
        memcpy(o, from, (size_t) (to - from));
        o += to - from;
        text = end + 1;
    }
    *o = 0;
    jstring s = (*env)->NewStringUTF(env, out);
    free(out);
    return s;
}

static jobject newPhrase(JNIEnv *env, PhraseRec *p)
{
    jclass cls = (*env)->FindClass(env, "com/jaldeno/phrasebook/Phrase");
    jobject phrase = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
    (*env)->SetObjectField(env, phrase, (*env)->GetFieldID(env, cls, "label", "Ljava/lang/String;"), withForms(env, p->base.text));
    (*env)->SetIntField(env, phrase, (*env)->GetFieldID(env, cls, "base_sound", "I"), p->base.sound);
    if (p->nvar)
    {
        jobjectArray variants = (*env)->NewObjectArray(env, p->nvar, (*env)->FindClass(env, "java/lang/String"), NULL);
        jintArray sounds = (*env)->NewIntArray(env, p->nvar);
        for (int i = 0; i < p->nvar; i++)
        {
            jstring s = withForms(env, p->vars[i].text);
            (*env)->SetObjectArrayElement(env, variants, i, s);
            (*env)->DeleteLocalRef(env, s);
            (*env)->SetIntArrayRegion(env, sounds, i, 1, &p->vars[i].sound);
        }
        (*env)->SetObjectField(env, phrase, (*env)->GetFieldID(env, cls, "variants", "[Ljava/lang/String;"), variants);
        (*env)->SetObjectField(env, phrase, (*env)->GetFieldID(env, cls, "variants_sounds", "[I"), sounds);
    }
    return phrase;
}

static jobjectArray strings(JNIEnv *env, int n, char **texts)
{
    jobjectArray arr = (*env)->NewObjectArray(env, n, (*env)->FindClass(env, "java/lang/String"), NULL);
    for (int i = 0; i < n; i++)
        (*env)->SetObjectArrayElement(env, arr, i, (*env)->NewStringUTF(env, texts[i]));
    return arr;
}

/* Next code point of UTF-8 text, lower-cased for ASCII and Latin-1 letters. */
static int nextLower(const unsigned char **s)
{
    const unsigned char *p = *s;
    int c = *p++;
    if (c >= 0xC0 && (*p & 0xC0) == 0x80)
    {
        int extra = c >= 0xF0 ? 3 : c >= 0xE0 ? 2 : 1;
        c &= 0x3F >> extra;
        while (extra-- && (*p & 0xC0) == 0x80)
            c = (c << 6) | (*p++ & 0x3F);
    }
    *s = p;
    if ((c >= 'A' && c <= 'Z') || (c >= 0xC0 && c <= 0xDE && c != 0xD7))
        c += 0x20;
    return c;
}

static int containsIgnoreCase(const char *text, const char *query)
{
    for (const unsigned char *t = (const unsigned char *) text; *t; nextLower(&t))
    {
        const unsigned char *a = t, *q = (const unsigned char *) query;
        int same = 1;
        while (*q && same)
            same = *a && nextLower(&a) == nextLower(&q);
        if (same)
            return 1;
    }
    return 0;
}

#define PB(name) Java_com_jaldeno_phrasebook_PBJNIInterface_##name

JNIEXPORT jboolean JNICALL PB(init)(JNIEnv *env, jclass cls, jstring path)
{
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    free(apkPath);
    apkPath = strdup(p);
    (*env)->ReleaseStringUTFChars(env, path, p);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL PB(cleanup)(JNIEnv *env, jclass cls)
{
    freeBook(&books[0]);
    freeBook(&books[1]);
    langs[0] = langs[1] = -1;
}

JNIEXPORT jboolean JNICALL PB(openDB)(JNIEnv *env, jclass cls, jint langA, jint langB)
{
    PB(cleanup)(env, cls);
    lastCategory[0] = lastCategory[1] = -1;
    if (!loadBook(env, cls, langA, &books[0]) || !loadBook(env, cls, langB, &books[1]))
    {
        PB(cleanup)(env, cls);
        return JNI_FALSE;
    }
    langs[0] = langA;
    langs[1] = langB;
    return JNI_TRUE;
}

JNIEXPORT jint JNICALL PB(getNCategories)(JNIEnv *env, jclass cls)
{
    return books[0].n;
}

JNIEXPORT jobjectArray JNICALL PB(getCategories)(JNIEnv *env, jclass cls)
{
    char *names[books[0].n + 1];
    for (int i = 0; i < books[0].n; i++)
        names[i] = books[0].cats[i].name;
    return strings(env, books[0].n, names);
}

JNIEXPORT jstring JNICALL PB(getCategory)(JNIEnv *env, jclass cls, jint category)
{
    return category >= 0 && category < books[0].n ? (*env)->NewStringUTF(env, books[0].cats[category].name) : NULL;
}

JNIEXPORT jobjectArray JNICALL PB(getTopicsNames)(JNIEnv *env, jclass cls, jint category)
{
    int n = category >= 0 && category < books[0].n ? books[0].cats[category].n : 0;
    char *names[n + 1];
    for (int i = 0; i < n; i++)
        names[i] = books[0].cats[category].topics[i].name;
    return strings(env, n, names);
}

JNIEXPORT jlongArray JNICALL PB(getTopicsFlags)(JNIEnv *env, jclass cls, jint category)
{
    int n = category >= 0 && category < books[0].n ? books[0].cats[category].n : 0;
    jlongArray arr = (*env)->NewLongArray(env, n);
    for (int i = 0; i < n; i++)
        (*env)->SetLongArrayRegion(env, arr, i, 1, &books[0].cats[category].topics[i].flags);
    return arr;
}

/* female false reads language A, true language B. */
JNIEXPORT jobjectArray JNICALL PB(getPhrases)(JNIEnv *env, jclass cls, jint category, jint topic, jboolean female)
{
    int side = female ? 1 : 0;
    Topic *t = topicOf(side, category, topic);
    int n = t ? t->n : 0;
    jobjectArray arr = (*env)->NewObjectArray(env, n, (*env)->FindClass(env, "com/jaldeno/phrasebook/Phrase"), NULL);
    for (int i = 0; i < n; i++)
    {
        jobject phrase = newPhrase(env, &t->phrases[i]);
        (*env)->SetObjectArrayElement(env, arr, i, phrase);
        (*env)->DeleteLocalRef(env, phrase);
    }
    lastCategory[side] = category;
    lastTopic[side] = topic;
    return arr;
}

JNIEXPORT jobject JNICALL PB(getPhrase)(JNIEnv *env, jclass cls, jint category, jint topic, jint index, jboolean female)
{
    Topic *t = topicOf(female ? 1 : 0, category, topic);
    return t && index >= 0 && index < t->n ? newPhrase(env, &t->phrases[index]) : NULL;
}

JNIEXPORT jobjectArray JNICALL PB(find)(JNIEnv *env, jclass cls, jstring text)
{
    const char *query = (*env)->GetStringUTFChars(env, text, NULL);
    jclass entryClass = (*env)->FindClass(env, "com/jaldeno/phrasebook/SearchEntry");
    jmethodID ctor = (*env)->GetMethodID(env, entryClass, "<init>", "()V");
    int count = 0, cap = 16;
    jint (*hits)[4] = malloc(sizeof(jint[4]) * (size_t) cap);
    for (int c = 0; c < books[0].n; c++)
        for (int t = 0; t < books[0].cats[c].n; t++)
            for (int p = 0; p < books[0].cats[c].topics[t].n; p++)
            {
                PhraseRec *rec = &books[0].cats[c].topics[t].phrases[p];
                for (int v = -1; v < rec->nvar; v++)
                {
                    if (!containsIgnoreCase(v < 0 ? rec->base.text : rec->vars[v].text, query))
                        continue;
                    if (count == cap)
                        hits = realloc(hits, sizeof(jint[4]) * (size_t) (cap *= 2));
                    hits[count][0] = c;
                    hits[count][1] = t;
                    hits[count][2] = p;
                    hits[count++][3] = v;
                    if (v < 0)
                        break;
                }
            }
    (*env)->ReleaseStringUTFChars(env, text, query);
    jobjectArray arr = NULL;
    if (count)
    {
        static const char *fields[4] = { "mCategory", "mTopic", "mPhrase", "mVariant" };
        arr = (*env)->NewObjectArray(env, count, entryClass, NULL);
        for (int i = 0; i < count; i++)
        {
            jobject entry = (*env)->NewObject(env, entryClass, ctor);
            for (int f = 0; f < 4; f++)
                (*env)->SetIntField(env, entry, (*env)->GetFieldID(env, entryClass, fields[f], "I"), hits[i][f]);
            (*env)->SetObjectArrayElement(env, arr, i, entry);
            (*env)->DeleteLocalRef(env, entry);
        }
    }
    free(hits);
    return arr;
}

static jboolean hasForms(char open)
{
    for (int side = 0; side < 2; side++)
        for (int c = 0; c < books[side].n; c++)
            for (int t = 0; t < books[side].cats[c].n; t++)
                for (int p = 0; p < books[side].cats[c].topics[t].n; p++)
                {
                    PhraseRec *rec = &books[side].cats[c].topics[t].phrases[p];
                    if (strchr(rec->base.text, open))
                        return JNI_TRUE;
                    for (int v = 0; v < rec->nvar; v++)
                        if (strchr(rec->vars[v].text, open))
                            return JNI_TRUE;
                }
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL PB(canSetSpeaker)(JNIEnv *env, jclass cls)
{
    return hasForms('{');
}

JNIEXPORT jboolean JNICALL PB(canSetInterlocutor)(JNIEnv *env, jclass cls)
{
    return hasForms('<');
}

JNIEXPORT void JNICALL PB(setSpeaker)(JNIEnv *env, jclass cls, jint sex)
{
    speaker = sex;
}

JNIEXPORT void JNICALL PB(setInterlocutor)(JNIEnv *env, jclass cls, jint sex)
{
    interlocutor = sex;
}

/* Bytes after the header byte of each AMR-WB frame type (storage format). */
static const int frameBytes[16] = { 17, 23, 32, 36, 40, 46, 50, 58, 60, 5, 0, 0, 0, 0, 0, 0 };

/* Decodes AMR-WB frames, each a header byte and its bits, into 16 kHz PCM: 320 samples a frame. */
JNIEXPORT jshortArray JNICALL PB(genAMR)(JNIEnv *env, jclass cls, jbyteArray amr)
{
    jsize size = amr ? (*env)->GetArrayLength(env, amr) : 0;
    if (!size)
        return NULL;
    unsigned char *bits = malloc((size_t) size + 64);
    (*env)->GetByteArrayRegion(env, amr, 0, size, (jbyte *) bits);
    memset(bits + size, 0, 64);
    int frames = 0;
    for (jsize pos = 0; pos < size; pos += 1 + frameBytes[(bits[pos] >> 3) & 0x0F])
        frames++;
    short *pcm = malloc(sizeof(short) * 320 * (size_t) frames);
    void *state = D_IF_init();
    jsize pos = 0;
    for (int f = 0; f < frames; f++)
    {
        D_IF_decode(state, bits + pos, pcm + 320 * f, _good_frame);
        pos += 1 + frameBytes[(bits[pos] >> 3) & 0x0F];
    }
    D_IF_exit(state);
    jshortArray out = (*env)->NewShortArray(env, 320 * frames);
    (*env)->SetShortArrayRegion(env, out, 0, 320 * frames, pcm);
    free(pcm);
    free(bits);
    return out;
}

/* The key check stays in force: no key is accepted. */
JNIEXPORT jboolean JNICALL PB(checkKey)(JNIEnv *env, jclass cls, jstring key)
{
    return JNI_FALSE;
}

/*
 * Speech recognition stand-in (no recognition engine is part of this project). The recording is
 * 16 kHz 16-bit PCM; a 10 ms window is voiced when its mean amplitude passes the noise gate that
 * noiseFilterLevel sets. Silence is -1; otherwise the count of voiced windows picks a position in
 * the topic last listed for that category and language.
 */
JNIEXPORT jboolean JNICALL PB(isASRAvailable)(JNIEnv *env, jclass cls)
{
    return JNI_TRUE;
}

JNIEXPORT jint JNICALL PB(asr)(JNIEnv *env, jclass cls, jint category, jint language, jbyteArray audio,
        jint noiseFilterLevel, jint s2tFilterLevel)
{
    int side = language == langs[0] ? 0 : language == langs[1] ? 1 : -1;
    Topic *t = side < 0 || lastCategory[side] != category ? NULL : topicOf(side, category, lastTopic[side]);
    jsize size = audio ? (*env)->GetArrayLength(env, audio) / 2 : 0;
    if (!t || !t->n || !size)
        return -1;
    jbyte *bytes = (*env)->GetByteArrayElements(env, audio, NULL);
    const short *pcm = (const short *) bytes;
    long gate = 500L * (noiseFilterLevel + 1);
    int voiced = 0;
    for (jsize w = 0; w + 160 <= size; w += 160)
    {
        long sum = 0;
        for (int i = 0; i < 160; i++)
            sum += labs((long) pcm[w + i]);
        if (sum / 160 > gate)
            voiced++;
    }
    (*env)->ReleaseByteArrayElements(env, audio, bytes, JNI_ABORT);
    return voiced ? voiced % t->n : -1;
}
