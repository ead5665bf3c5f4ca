/*
 * One favourites row: a generated integer id plus nullable doc_id, paper_url and time_stamp text.
 */
package tech.zenvenor.screenpapers.android_room;

@SuppressWarnings("unchecked")
public final class FavModel {
  /**
   * Stays 0 until setId runs. An id of 0 makes the insert assign a new key, and deletes match rows
   * by this value.
   */
  private int id;

  private String doc_id;

  private String paper_url;

  private String time_stamp;

  public FavModel(String doc_id, String paper_url, String time_stamp) {
    this.doc_id = doc_id;
    this.paper_url = paper_url;
    this.time_stamp = time_stamp;
  }

  public String getDoc_id() {
    return doc_id;
  }

  public String getPaper_url() {
    return paper_url;
  }

  public String getTime_stamp() {
    return time_stamp;
  }

  public void setId(int id) {
    this.id = id;
  }

  public int getId() {
    return id;
  }
}
