/*
 * Interface for a titled string source: a refresh step, a ValueStream of strings and a title.
 */
package app.content;

import tasks.ValueStream;

public interface ContentSource {

    void refresh();

    ValueStream<String> getValueStream();

    String getTitle();
}
