/*
 * A single callback that receives a search key as a string.
 */
package zj.health.patient;

public interface CustomSearchView$OnSearchListener {
    void onSearch(String key);
}
