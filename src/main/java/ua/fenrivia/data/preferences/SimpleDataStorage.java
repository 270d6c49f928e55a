/*
 * Keeps values in one private SharedPreferences file, each under its own key. Scalars are written
 * with apply. The insurances and credit lists are stored as Gson JSON strings and changed by read,
 * modify, write: readList parses the whole list, removeProduct drops one product's entries, and
 * writeList stores the list back. Getters return fixed defaults for keys never written, and
 * clear() removes every key.
 */
package ua.fenrivia.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import ua.fenrivia.data.pojo.credit.CreditStorage;
import ua.fenrivia.data.pojo.insurances.InsurancesStorage;

/**
 * Session, user and cart state kept in SharedPreferences. Every read goes to the preferences, so
 * separate instances (LanguageSwitcherView makes its own) see the same values.
 */
public class SimpleDataStorage {

    /**
     * Renaming the file leaves values saved under the old name unreachable.
     */
    private static final String PREFERENCES_NAME = "simple_data_storage";

    /**
     * Changing a key string makes the value saved under the old key unreadable.
     */
    private static final String SESSION_DATA = "session_data";
    private static final String USER_ID = "user_id";
    private static final String PHONE = "phone";
    private static final String EMAIL = "email";
    private static final String NAME = "name";
    private static final String SURNAME = "surname";
    private static final String BIRTHDAY = "birthday";
    private static final String CURRENT_LANGUAGE = "current_language";
    private static final String CARD_NUMBER = "card_number";
    private static final String GOLD_DISC = "gold_disc";
    private static final String SILVER_DISC = "silver_disc";
    private static final String CART_ID_PELVENO = "cart_id_pelveno";
    private static final String DEFECTIVE_PRODUCT_ID = "defective_product_id";
    private static final String INSURANCES_STORAGE = "insurances_storage";
    private static final String CREDIT_STORAGE = "credit_storage";
    private static final String APP_RATE = "app_rate";
    private static final String PELVENO_IS_USER_REGISTERED = "pelveno_is_user_registered";
    private static final String DISCOUNT_DIALOG_SHOWING_TIME = "discount_dialog_showing_time";

    // Stored language code; Ukrainian is kept as "UK" (see LanguageSwitcherView.storeDisplayLocale).
    private static final String DEFAULT_LANGUAGE = "UK";

    /**
     * getSharedPreferences returns one shared object for each file name in a process, so an
     * apply() here is at once visible to other instances.
     */
    private final SharedPreferences preferences;
    /**
     * Used only for the insurances and credit lists.
     */
    private final Gson gson = new Gson();

    public SimpleDataStorage(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public String getSessionData() {
        // Null until a session is stored.
        return preferences.getString(SESSION_DATA, null);
    }

    public void setSessionData(String sessionData) {
        preferences.edit().putString(SESSION_DATA, sessionData).apply();
    }

    public String getUserId() {
        return preferences.getString(USER_ID, null);
    }

    public void putUserId(String userId) {
        preferences.edit().putString(USER_ID, userId).apply();
    }

    public String getPhone() {
        return preferences.getString(PHONE, null);
    }

    public void setPhone(String phone) {
        preferences.edit().putString(PHONE, phone).apply();
    }

    public String getEmail() {
        return preferences.getString(EMAIL, null);
    }

    public void setEmail(String email) {
        preferences.edit().putString(EMAIL, email).apply();
    }

    public String getName() {
        return preferences.getString(NAME, null);
    }

    public void setName(String name) {
        preferences.edit().putString(NAME, name).apply();
    }

    public String getSurname() {
        return preferences.getString(SURNAME, null);
    }

    public void setSurname(String surname) {
        preferences.edit().putString(SURNAME, surname).apply();
    }

    public String getBirthday() {
        // Unlike the other string getters, this defaults to an empty string rather than null.
        return preferences.getString(BIRTHDAY, "");
    }

    public void setBirthday(String birthday) {
        preferences.edit().putString(BIRTHDAY, birthday).apply();
    }

    public String getCurrentLanguage() {
        // Returns DEFAULT_LANGUAGE until a language is set, and again after clear().
        return preferences.getString(CURRENT_LANGUAGE, DEFAULT_LANGUAGE);
    }

    public void setCurrentLanguage(String currentLanguage) {
        preferences.edit().putString(CURRENT_LANGUAGE, currentLanguage).apply();
    }

    public Integer getCardNumber() {
        // contains() tells no card apart from card 0. After putCardNumber(null) this returns null;
        // after putCardNumber(0) it returns 0.
        return preferences.contains(CARD_NUMBER) ? preferences.getInt(CARD_NUMBER, 0) : null;
    }

    public void putCardNumber(Integer cardNumber) {
        // An int preference cannot hold null, so null removes the key.
        if (cardNumber == null) {
            preferences.edit().remove(CARD_NUMBER).apply();
        } else {
            preferences.edit().putInt(CARD_NUMBER, cardNumber).apply();
        }
    }

    public int getGoldDisc() {
        // Discounts read as 0 when never stored.
        return preferences.getInt(GOLD_DISC, 0);
    }

    public void putGoldDisc(int goldDisc) {
        preferences.edit().putInt(GOLD_DISC, goldDisc).apply();
    }

    public int getSilverDisc() {
        return preferences.getInt(SILVER_DISC, 0);
    }

    public void putSilverDisc(int silverDisc) {
        preferences.edit().putInt(SILVER_DISC, silverDisc).apply();
    }

    public String getCartIdPelveno() {
        return preferences.getString(CART_ID_PELVENO, null);
    }

    public void setCartIdPelveno(String cartIdPelveno) {
        preferences.edit().putString(CART_ID_PELVENO, cartIdPelveno).apply();
    }

    public int getDefectiveProductId() {
        // Returns -1 when no id has been stored.
        return preferences.getInt(DEFECTIVE_PRODUCT_ID, -1);
    }

    public void setDefectiveProductId(int defectiveProductId) {
        preferences.edit().putInt(DEFECTIVE_PRODUCT_ID, defectiveProductId).apply();
    }

    public List<InsurancesStorage> getListOfInsurancesStorage() {
        // Every call yields a new list, so callers may change it without touching storage until
        // writeList.
        return readList(INSURANCES_STORAGE, new TypeToken<ArrayList<InsurancesStorage>>() {});
    }

    /** One entry per product: a new entry replaces the stored one of the same product. */
    public void addInsurancesStorage(InsurancesStorage insurancesStorage) {
        // The new entry goes last. For example, stored products [4, 9] plus product 4 gives [9,
        // 4], which is why lastOrNull in mapToCartItem finds it.
        List<InsurancesStorage> list = getListOfInsurancesStorage();
        removeProduct(list, insurancesStorage.getProductId(), InsurancesStorage::getProductId);
        list.add(insurancesStorage);
        writeList(INSURANCES_STORAGE, list);
    }

    public void deleteInsurancesStorageIfHave(int productId) {
        List<InsurancesStorage> list = getListOfInsurancesStorage();
        // Writes only when something was removed. An unknown productId leaves the stored JSON
        // untouched.
        if (removeProduct(list, productId, InsurancesStorage::getProductId)) {
            writeList(INSURANCES_STORAGE, list);
        }
    }

    public List<CreditStorage> getListOfCreditStorage() {
        // Parsed the same way as the insurances list; empty when nothing is stored.
        return readList(CREDIT_STORAGE, new TypeToken<ArrayList<CreditStorage>>() {});
    }

    public void deleteCreditStorageIfHave(int productId) {
        List<CreditStorage> list = getListOfCreditStorage();
        if (removeProduct(list, productId, CreditStorage::getProductId)) {
            writeList(CREDIT_STORAGE, list);
        }
    }

    public boolean getAppRate() {
        return preferences.getBoolean(APP_RATE, false);
    }

    public void putRateApp(boolean appRate) {
        preferences.edit().putBoolean(APP_RATE, appRate).apply();
    }

    public boolean getPelvenoIsUserRegistered() {
        return preferences.getBoolean(PELVENO_IS_USER_REGISTERED, false);
    }

    public void setPelvenoIsUserRegistered(boolean pelvenoIsUserRegistered) {
        preferences.edit().putBoolean(PELVENO_IS_USER_REGISTERED, pelvenoIsUserRegistered).apply();
    }

    public long getDiscountDialogShowingTime() {
        // Returns -1 when never stored.
        return preferences.getLong(DISCOUNT_DIALOG_SHOWING_TIME, -1L);
    }

    public void setDiscountDialogShowingTime(long discountDialogShowingTime) {
        preferences.edit().putLong(DISCOUNT_DIALOG_SHOWING_TIME, discountDialogShowingTime).apply();
    }

    public void clear() {
        // Wipes every key, the lists included.
        preferences.edit().clear().apply();
    }

    /**
     * Lets removeProduct take a getter reference such as InsurancesStorage::getProductId, the
     * accessor Kotlin generates for productId.
     */
    private interface ProductIdOf<T> {
        int of(T item);
    }

    private static <T> boolean removeProduct(List<T> list, int productId, ProductIdOf<T> productIdOf) {
        boolean removed = false;
        // Walks backwards so a removal does not shift items not yet checked. For example, ids [5,
        // 7, 5] with productId 5: i=2 is removed, i=1 keeps 7, i=0 is removed, leaving [7] and
        // returning true.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (productIdOf.of(list.get(i)) == productId) {
                list.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    /**
     * The caller builds the TypeToken with a concrete element type; with T erased, Gson could not
     * tell which objects to create.
     */
    private <T> List<T> readList(String key, TypeToken<ArrayList<T>> type) {
        String json = preferences.getString(key, null);
        List<T> list = json == null ? null : gson.fromJson(json, type.getType());
        // A missing key, or JSON that parses to null, gives an empty list, so this never returns
        // null.
        return list == null ? new ArrayList<>() : list;
    }

    private <T> void writeList(String key, List<T> list) {
        // Serialises the full list, replacing whatever was stored under the key.
        preferences.edit().putString(key, gson.toJson(list)).apply();
    }
}
