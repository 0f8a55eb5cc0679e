package unnamed;

import androidx.lifecycle.MutableLiveData;

/** The player screen's model as ContentFileWriter variant 0 follows it: its tertiary colour. */
public class TertiaryColorSource {
    public final MutableLiveData tertiaryColor = new MutableLiveData();
}
