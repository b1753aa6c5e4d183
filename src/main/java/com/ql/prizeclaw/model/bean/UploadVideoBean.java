package com.ql.prizeclaw.model.bean;

/**
 * The grant to upload one game recording to OSS (upload/video): the temporary STS credentials
 * (sts) and where the file goes (oss: endpoint, bucket, object key, the video's later url and
 * the server callback path the OSS calls when the file is stored).
 */
public class UploadVideoBean {

    private Sts sts;
    private Oss oss;

    public Sts getSts() {
        return sts;
    }

    public Oss getOss() {
        return oss;
    }

    public static class Sts {
        private String access_key_id;
        private String access_key_secret;
        private String token;

        public String getAccess_key_id() {
            return access_key_id;
        }

        public String getAccess_key_secret() {
            return access_key_secret;
        }

        public String getToken() {
            return token;
        }
    }

    public static class Oss {
        private String endpoint;
        private String bucket;
        private String object;
        private String video_url;
        private String callback_url;

        public String getEndpoint() {
            return endpoint;
        }

        public String getBucket() {
            return bucket;
        }

        public String getObject() {
            return object;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getCallback_url() {
            return callback_url;
        }
    }
}
