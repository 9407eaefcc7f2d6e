/*
 * Response to a road line query: on top of BaseData it holds a PathResult with a list of
 * Information entries and a list of Center points, as in the JSON sample below. Each getter
 * returns whatever was last set, and null before that.
 */
package com.pridator.module.tanlu.model;

import com.pridator.commons.data.BaseData;

import java.util.List;

public class PathLineResult extends BaseData {


    /**
     * result : {"informations":[{"id":0,"obstacleType":1061,"channel":100241563,"time":1586223161414,"pointCount":1,"avgSpeed":4.26086}],"pointList":[{"i":0,"lat":39.931944,"lon":116.433083,"u":2885,"avgSpeed":5.491667,"channel":100084924},{"i":9,"lat":39.93135,"lon":116.431756,"u":2885,"avgSpeed":5.41,"channel":100084924},{"i":11,"lat":39.931572,"lon":116.432272,"u":2885,"avgSpeed":15.947619,"channel":100292666},{"i":20,"lat":39.931544,"lon":116.43207,"u":2885,"avgSpeed":20.869268,"channel":100292674},{"i":27,"lat":39.9315,"lon":116.43197,"u":1,"avgSpeed":5.22,"channel":100242758},{"i":27,"lat":39.9315,"lon":116.43197,"u":1,"avgSpeed":2,"channel":100242621},{"i":38,"lat":39.93136,"lon":116.43159,"u":2,"avgSpeed":29.7171,"channel":100292674},{"i":45,"lat":39.93133,"lon":116.43138,"u":614,"avgSpeed":21.277723,"channel":100105848},{"i":63,"lat":39.93131,"lon":116.43134,"u":2885,"avgSpeed":4.26,"channel":100306841},{"i":64,"lat":39.931308,"lon":116.431329,"u":2885,"avgSpeed":17.313085,"channel":100242704}]}
     */

    private PathResult result;

    public PathResult getResult() {
        return result;
    }

    public void setResult(PathResult result) {
        this.result = result;
    }

    /**
     * Static nested, so instances need no enclosing PathLineResult.
     */
    public static class PathResult {
        private List<Information> informations;
        /**
         * Point entries in the sample carry i, lat, lon, u, avgSpeed and channel. Two entries may
         * share the same i and position, as the pair at i 27 shows, differing in avgSpeed and
         * channel.
         */
        private List<Center> pointList;

        public List<Information> getInformations() {
            return informations;
        }

        public void setInformations(List<Information> informations) {
            this.informations = informations;
        }

        public List<Center> getPointList() {
            return pointList;
        }

        public void setPointList(List<Center> pointList) {
            this.pointList = pointList;
        }
    }
}
