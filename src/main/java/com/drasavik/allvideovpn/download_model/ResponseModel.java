/*
 * Gson maps the post answer onto nested classes. getGraphql().getShortcode_media() reaches the
 * post, whose inherited Node fields describe a single video or image. Its edge_sidecar_to_children
 * holds the carousel items and is null when the answer lacks that key. DisplayResource holds the
 * src of one image size.
 */
package com.drasavik.allvideovpn.download_model;

/**
 * The Instagram post answer (?__a=1): graphql -> shortcode_media, read by Gson.
 */
public class ResponseModel {
    private Graphql graphql;

    public Graphql getGraphql() {
        return graphql;
    }

    public static class Graphql {
        private ShortcodeMedia shortcode_media;

        public ShortcodeMedia getShortcode_media() {
            return shortcode_media;
        }
    }

    /** The post itself; a carousel lists its items in edge_sidecar_to_children. */
    public static class ShortcodeMedia extends Edge.Node {
        private EdgeSidecarToChildren edge_sidecar_to_children;

        public EdgeSidecarToChildren getEdge_sidecar_to_children() {
            return edge_sidecar_to_children;
        }
    }

    /** One size of an image; the list runs from the smallest to the largest. */
    public static class DisplayResource {
        private String src;

        public String getSrc() {
            return src;
        }
    }
}
