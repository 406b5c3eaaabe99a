/*
 * Login request body with Google sign-in profile data and OAuth tokens, next to the customer id
 * and app auth token.
 */
package com.galretix.beta.model

class GmailLoginRequest:RequestData() {
    var customer_id:Number?=null
    var dob:String?=null
    var email:String?=null
    var name:String?=null
    var profile_image_url:String?=null
    var access_token:String?=null
    var auth_code:String?=null
    var refresh_on:String?=null
    var expires_in:String?=null
    var refresh_token:String?=null
    var auth_token:String?=null
}
