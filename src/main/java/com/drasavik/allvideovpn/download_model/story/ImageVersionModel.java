/*
 * Gson keeps the JSON order in candidates, so the first entry is the largest size.
 */
package com.drasavik.allvideovpn.download_model.story;

import java.util.ArrayList;

/**
 * The image sizes of a story item, largest first.
 */
public class ImageVersionModel {
    private ArrayList<CandidatesModel> candidates;

    public ArrayList<CandidatesModel> getCandidates() {
        return candidates;
    }
}
